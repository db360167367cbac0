/*
 * Draws one dot per page, centred in the view, and keeps the bright dot in step with a ViewPager.
 * setViewPager stores the count, reads the current page and adds a listener that updates mCurrent
 * and redraws. onDraw lays the dots out from mRadius and mSpace. The modulo keeps the index within
 * range when the pager's positions run past the count, and a zero count skips it to avoid dividing
 * by zero.
 */
package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of dots under a pager; the dot of (page % count) is highlighted.
 */
public class CircleIndicator extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpace;
    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // The gap between dots is three radii, so 9 dp with the 3 dp radius.
        mSpace = mRadius * 3;
    }

    public void setViewPager(ViewPager viewPager, int count) {
        mCount = count;
        mCurrent = count > 0 ? viewPager.getCurrentItem() % count : 0;
        // added, not set: the pager's owner sets its own listener afterwards
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mCount > 0) {
                    mCurrent = position % mCount;
                    invalidate();
                }
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = mRadius * 2 + mSpace;
        // x is the first dot's centre; the row spans step*count less one trailing gap. For
        // example, radius 3 and space 9 give step 15, and three dots span 36, so in a 100-wide
        // view x = (100 - 36) / 2 + 3 = 35.
        float x = (getWidth() - (step * mCount - mSpace)) / 2 + mRadius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + step * i, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
