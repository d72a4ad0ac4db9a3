package com.gensee.rtlib;

import android.content.Context;

/**
 * Stand-in for the Gensee SDK's chat resources: the project has no chat, so this does nothing.
 */
public class ChatResource {

    public static void initChatResource(Context context) {
    }
}
