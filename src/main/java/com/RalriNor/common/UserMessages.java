package com.RalriNor.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows messages to the user as long toasts, in the context given to init.
 */
public class UserMessages {
    /**
     * Static: init must run before show, and the context is kept until init is called again.
     */
    private static Context context;

    public static void init(Context context) {
        UserMessages.context = context;
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
