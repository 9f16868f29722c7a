// Stand-in for UMeng Push (com.umeng.message): the app's handler of arriving messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** A message with custom content; the app's handler decides what it does. */
    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
