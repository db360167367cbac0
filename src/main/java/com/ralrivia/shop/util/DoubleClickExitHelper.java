/*
 * Meant to receive an activity's key presses: two calls less than 2000 ms apart on the uptime
 * clock finish the activity, otherwise it records the time and shows a toast. It consumes every
 * key without checking keyCode, so the caller decides which keys to forward.
 */
package com.ralrivia.shop.util;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Back once shows a message; Back again within 2 s finishes the activity.
 */
public class DoubleClickExitHelper {
    private static final long EXIT_WINDOW = 2000;
    private Activity activity;
    private long lastBackTime;
    private Toast toast;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long now = SystemClock.uptimeMillis();
        // The zero check keeps the very first press from exiting; the pending toast is cancelled
        // so it does not outlive the finish.
        if (lastBackTime != 0 && now - lastBackTime < EXIT_WINDOW) {
            if (toast != null) {
                toast.cancel();
            }
            activity.finish();
        } else {
            lastBackTime = now;
            toast = Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.show();
        }
        return true;
    }
}
