/*
 * Custom view that lays its letters out in equal slots, each at most 20 dp tall, as a block
 * centered vertically. A touch down or move maps y to a slot, highlights that letter in red bold,
 * and calls the listener only when the slot changes; lifting or cancelling clears the highlight.
 * initData replaces the letters and clears the choice.
 */
package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Vertical letter index: draws the letters it was given and reports each newly touched one.
 */
public class AZWaveSideBarView extends View {
    private List<String> mLetters = new ArrayList<>();
    private OnLetterChangeListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxItemHeight;
    /**
     * -1 means no letter is highlighted.
     */
    private int mChoose = -1;

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mMaxItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
    }

    /**
     * Takes one letter per item, with repeats; keeps each once, A to Z first, and anything
     * outside A to Z as a single "#" at the end, the letter the items of that group carry.
     */
    public void initData(List<String> letters) {
        // The TreeSet drops repeats and sorts; only single letters A to Z enter it, so the order
        // is alphabetical.
        TreeSet<String> set = new TreeSet<>();
        boolean other = false;
        for (String letter : letters) {
            // Upper-casing uses the default locale, and only a single letter matches, so "ab" or
            // "" go to "#"; e.g. b, A, 3, B gives A, B, #. A null entry throws.
            String s = letter.toUpperCase();
            if (s.matches("[A-Z]")) {
                set.add(s);
            } else {
                other = true;
            }
        }
        mLetters = new ArrayList<>(set);
        if (other) {
            mLetters.add("#");
        }
        mChoose = -1;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Slots shrink below the 20 dp cap when the letters do not fit; e.g. 27 letters in a 400
        // px view get about 14.8 px each.
        return Math.min(mMaxItemHeight, (float) getHeight() / mLetters.size());
    }

    private float top() {
        // Leftover height is split evenly above and below; e.g. 5 slots of 40 px in a 400 px view
        // start at (400 - 200) / 2 = 100.
        return (getHeight() - itemHeight() * mLetters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float top = top();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Offset from a slot's top to the baseline that centers the text in it, computed once for
        // all slots.
        float baseline = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.DKGRAY);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(mLetters.get(i), getWidth() / 2f, top + itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y is measured from the first slot; with top 100 and 40 px slots, y = 185 gives
                // (85 / 40) = 2, the third letter. Touches above or below the block clamp to the
                // first or last letter.
                int index = (int) ((event.getY() - top()) / itemHeight());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                    invalidate();
                }
                // Returning true on down keeps the later move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        // Any other action falls back to the default handling.
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
