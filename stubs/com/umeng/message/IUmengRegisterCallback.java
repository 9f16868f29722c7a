// Stand-in for UMeng Push (com.umeng.message): the registration result.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
