/*
 * Inflates the finish layout into a CommonDialog and closes the dialog when its cancel image is
 * tapped.
 */
package com.ralrivia.shop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;

public class FinishDialog extends CommonDialog implements View.OnClickListener {
    private ImageView img_cancel;
    private TextView text_cancel;

    public FinishDialog(Context context, int defStyle) {
        super(context, defStyle);
        init();

    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_finish, null);
        img_cancel = (ImageView) view.findViewById(R.id.dialogfinish_cancel);
        text_cancel = (TextView) view.findViewById(R.id.dialog_textcancel);
        // Only the image gets this listener, so the text view found above never reaches onClick
        // and tapping it does not dismiss.
        img_cancel.setOnClickListener(this);
        setContent(view, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialogfinish_cancel) {
            dismiss();
        }

    }
}
