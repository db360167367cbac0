/*
 * RecyclerView decoration for an AZBaseAdapter: a row gets a title when it is the first row or its
 * sort letter differs from the row above. getItemOffsets reserves titleHeight above such rows and
 * onDraw paints a background strip with the letter into that gap; both go through titleOf, so they
 * agree on which rows have a title. Adapters of any other type get no offsets and no titles.
 */
package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralrivia.shop.base.AZBaseAdapter;

/**
 * Draws the sort letter as a title above the first row of each letter group of an AZBaseAdapter.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private TitleAttributes mAttributes;
    private Paint mBackgroundPaint = new Paint();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.backgroundColor);
        mTextPaint.setColor(attributes.textColor);
        mTextPaint.setTextSize(attributes.textSize);
    }

    private String titleOf(RecyclerView parent, int position) {
        // NO_POSITION comes up for views being removed or not yet bound; such views get no title.
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AZBaseAdapter)) {
            return null;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        String letter = adapter.getSortLetters(position);
        // With letters A, A, B at positions 0 to 2, position 0 gets "A", 1 gets none, 2 gets "B".
        // The comparison is exact, so a case difference starts a new group, and a null letter
        // throws here.
        if (position == 0 || !letter.equals(adapter.getSortLetters(position - 1))) {
            return letter;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (titleOf(parent, parent.getChildAdapterPosition(view)) != null) {
            // Only the top inset is set; onDraw fills exactly this gap.
            outRect.set(0, mAttributes.titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strip spans the list's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleOf(parent, parent.getChildAdapterPosition(child));
            if (title == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip ends at the top of the child's margin box, where the reserved inset ends,
            // and reaches titleHeight above it.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mAttributes.titleHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            // Centers the text vertically: fm.top is negative and fm.bottom positive, so a 24 px
            // strip with top -15 and bottom 4 puts the baseline (24 - 4 + 15) / 2 = 17.5 px below
            // the strip's top.
            float baseline = top + (mAttributes.titleHeight - fm.bottom - fm.top) / 2;
            c.drawText(title, left + mAttributes.textPadding, baseline, mTextPaint);
        }
    }

    /**
     * Defaults are 24 dp height, 14 sp text, 16 dp left padding, and dark gray text on light gray.
     * The colors and text size are copied into the paints at construction, while height and
     * padding are read on every layout and draw.
     */
    public static class TitleAttributes {
        int titleHeight;
        float textSize;
        int textPadding;
        int textColor = Color.DKGRAY;
        int backgroundColor = Color.parseColor("#F2F2F2");

        public TitleAttributes(Context context) {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
        }
    }
}
