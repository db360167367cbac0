/*
 * Holds one category row's picture and name and makes the whole row clickable. A tap is forwarded
 * to the ItemClickListener passed in, together with getLayoutPosition(), the position as of the
 * latest layout pass. RightOrderAdapter passes itself, so its onItemClick opens the category. A
 * long press returns false and is not consumed.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class RightOrderItemHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView img_pic;
    public TextView text_name;
    public View rootView;
    public ItemClickListener listener;

    public RightOrderItemHolder(View itemView,ItemClickListener listener) {
        super(itemView);
        img_pic = itemView.findViewById(R.id.order_rightitemimage);
        text_name = itemView.findViewById(R.id.order_rightitemtext);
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
        return false;
    }
}
