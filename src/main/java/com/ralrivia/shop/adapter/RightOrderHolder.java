/*
 * Holds a name label and a nested RecyclerView found in an item view. It implements the click and
 * long-click callbacks but does not register itself on any view in its constructor, and
 * onLongClick returns false, leaving a long press unconsumed.
 */
package com.ralrivia.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class RightOrderHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView text_name;
    public RecyclerView recyclerView;

    public RightOrderHolder(View itemView) {
        super(itemView);
        text_name = itemView.findViewById(R.id.right_item_recommend);
        recyclerView = itemView.findViewById(R.id.order_rightitemrecycle);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
