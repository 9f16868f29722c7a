// Stand-in for UMeng share (com.umeng.socialize): share/sign-in settings (sign-in ignores them).
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
