package com.ralrivia.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog built around one content view.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int defStyle) {
        super(context, defStyle);
    }

    /**
     * Sets the view as the content; padding is the space between the window's edges and the view,
     * so 0 lets the view reach the window's edges.
     */
    protected void setContent(View view, int padding) {
        setContentView(view);
        getWindow().getDecorView().setPadding(padding, padding, padding, padding);
    }
}
