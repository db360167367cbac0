/*
 * Adds nothing to BaseRecyclerViewHolder; the item view goes straight to it.
 */
package com.ralrivia.shop.adapter;

import android.view.View;

import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class BrandDetailHolder extends BaseRecyclerViewHolder {
    public BrandDetailHolder(View itemView) {
        super(itemView);
    }
}
