/*
 * Builds alert dialogs and builders with the Holo light theme on API level 14 and above, falling
 * back to the default theme below that; the private constructors make callers go through the
 * static create methods.
 */
package com.ralrivia.shop.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public class LightAlertDialog extends AlertDialog {

    public static AlertDialog create(Context context) {
        // SDK_INT is the API level of the running device, so one build picks its theme at runtime.
        if (Build.VERSION.SDK_INT >= 14) {
            return new LightAlertDialog(context,
                    THEME_HOLO_LIGHT);
        } else {
            return new LightAlertDialog(context);
        }
    }

    private LightAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    private LightAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {

        public static Builder create(Context context) {
            if (Build.VERSION.SDK_INT >= 14) {
                return new Builder(context,
                        THEME_HOLO_LIGHT);
            } else {
                return new Builder(context);
            }
        }

        private Builder(Context context) {
            super(context);
        }

        private Builder(Context context, int theme) {
            super(context, theme);
        }

    }

}
