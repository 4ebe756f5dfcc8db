// Stand-in for the Umeng push SDK's message handler: the app subclasses it and sets it on
// PushAgent; a push message (notification or custom) is handed to the matching method. Here no
// push server can deliver, so a test takes the handler from PushAgent.getMessageHandler() and
// calls these methods with its own UMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /**
     * Shows no notification here, unlike the real handler.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
