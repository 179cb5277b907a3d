/*
 * Shows long toasts with the context that init stored.
 */
package com.example.tomasyb.baselib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：
 * 吐司工具，使用前先 init
 */

public class ToastUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Application context, so the static field holds no activity.
        sContext = context.getApplicationContext();
    }

    public static void showLong(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
    }
}
