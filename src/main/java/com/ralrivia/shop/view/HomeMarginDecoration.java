package com.ralrivia.shop.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the two-column card grids: the cards are (width - 20*2 - 2*2)/2 px wide, so each
 * outer side gets 20 px and each inner side 2 px.
 */
public class HomeMarginDecoration extends RecyclerView.ItemDecoration {
    private static final int OUTER = 20;
    private static final int INNER = 2;

    public HomeMarginDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanSize() >= spanCount) {
            // full-width rows, such as the list's own header rows, keep no margin
            return;
        }
        // the column comes from the span index, not the position, which headers shift
        if (params.getSpanIndex() == 0) {
            outRect.set(OUTER, 0, INNER, INNER * 2);
        } else {
            outRect.set(INNER, 0, OUTER, INNER * 2);
        }
    }
}
