/*
 * Draws a six-box digit entry on top of an EditText. The constructor limits input to six
 * characters of numeric password input, hides the cursor and clears the background. onDraw never
 * calls super, so the typed text itself is not drawn. In its place it draws a border, five
 * dividers and one dot for each character typed, filling the boxes from the left.
 */
package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-box entry for a pay password or a message code: each typed digit shows as a dot.
 */
public class PayPsdInputView extends EditText {
    private static final int LENGTH = 6;
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.LTGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (float) getWidth() / LENGTH;
        // Insetting the rectangle by half the stroke keeps the 2 px border from being cut off at
        // the view's edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, getHeight(), mBorderPaint);
        }
        // The dot radius is an eighth of the smaller of box width and height, so 60 px boxes in a
        // 40 px tall view give 5.
        float radius = Math.min(boxWidth, getHeight()) / 8;
        int length = getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, getHeight() / 2f, radius, mDotPaint);
        }
    }
}
