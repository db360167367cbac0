/*
 * Gives the app's recycler adapters a common abstract holder type that only passes the row view on
 * to RecyclerView.ViewHolder.
 */
package com.ralrivia.shop.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
