/*
 * Caches the name text, indicator line and background layout of an order_left_item row. Taps on
 * the whole row go to the ItemClickListener with the holder's layout position.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class LeftOrderHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView text_name;
    public View viewline;
    public View rootView;
    public ItemClickListener listener;
    public RelativeLayout layout;

    public LeftOrderHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        viewline = itemView.findViewById(R.id.order_leftview);
        text_name = (TextView) itemView.findViewById(R.id.order_lefttext);
        // The adapter recolours this layout's background to mark the selected row.
        layout = (RelativeLayout) itemView.findViewById(R.id.leftitem_layout);
        this.rootView = itemView;
        this.listener = listener;
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, getLayoutPosition());
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, and nothing here calls
        // onItemLongClick.
        return false;
    }
}
