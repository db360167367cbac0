/*
 * Holds a shipping-choice row's type label and check image, and turns a tap anywhere on the row
 * into onItemClick on the given listener with getLayoutPosition(). ShappingTypeAdapter passes
 * itself, so the tap updates the selection. A long press returns false and is left unconsumed.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class ShappingTypeHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView text_type;
    public ImageView img_right;
    public View rootView;
    public ItemClickListener listener;

    public ShappingTypeHolder(View itemView,ItemClickListener listener) {
        super(itemView);
        text_type = itemView.findViewById(R.id.shapping_item_type);
        img_right = itemView.findViewById(R.id.shapping_item_right);
        this.rootView = itemView;
        this.listener = listener;
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v,getLayoutPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
