/*
 * Builds an indeterminate spinner dialog that shows the given message, with the light Holo theme
 * where the platform has it. It is returned as an AlertDialog, which ProgressDialog extends, and
 * the caller must show it.
 */
package com.ralrivia.shop.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

/**
 * Spinner with a message, themed like LightAlertDialog.
 */
public class LightProgressDialog extends ProgressDialog {

    public static AlertDialog create(Context context, CharSequence message) {
        LightProgressDialog dialog;
        // THEME_HOLO_LIGHT exists from API 14 on, so older versions fall back to the default
        // theme.
        if (Build.VERSION.SDK_INT >= 14) {
            dialog = new LightProgressDialog(context, THEME_HOLO_LIGHT);
        } else {
            dialog = new LightProgressDialog(context);
        }
        dialog.setProgressStyle(STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }

    private LightProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    private LightProgressDialog(Context context) {
        super(context);
    }
}
