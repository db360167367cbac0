/*
 * An EditText that first draws itself normally and then draws an underline in the login_line
 * colour along its bottom edge.
 */
package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralrivia.shop.R;

public class myEditText extends EditText{
    private Paint mPaint = new Paint();
    public myEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.login_line));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // y is height minus 1, so the line sits on the last pixel row inside the view. A default
        // stroke width of 0 gives a one-pixel hairline.
        canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, mPaint);
    }
}
