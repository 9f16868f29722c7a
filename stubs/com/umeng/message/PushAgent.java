// Stand-in for UMeng Push (com.umeng.message): registration hands over a device token made for this install and kept across starts; receive() stands for the push server sending a message (only tests call it).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * This stub never fails and makes the token itself; the real agent gets it from the push
     * servers.
     */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs.edit().putString("device_token", token).apply();
        }
        String registered = token;
        main.post(() -> callback.onSuccess(registered));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** A message from the push server, handed to the registered handler on the main thread. */
    public void receive(String custom) {
        UMessage message = new UMessage(custom);
        main.post(() -> {
            if (messageHandler != null) messageHandler.dealWithCustomMessage(context, message);
        });
    }
}
