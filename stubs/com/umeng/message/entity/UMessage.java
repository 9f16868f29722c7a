// Stand-in for UMeng Push (com.umeng.message): one pushed message.
package com.umeng.message.entity;

public class UMessage {
    public final String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
