/*
 * Holds the name and picture views of a home_itemtwo row. Taps on the whole row go to the
 * ItemClickListener given at construction, together with the holder's current layout position.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class HomeOneHolder extends BaseRecyclerViewHolder implements View.OnLongClickListener, View.OnClickListener {

    public TextView text_name;
    public ImageView img_pic;
    public View rootView;
    public ItemClickListener listener;


    public HomeOneHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        img_pic = (ImageView) itemView.findViewById(R.id.home_itemtwopic);
        text_name = (TextView) itemView.findViewById(R.id.home_itemtwotext);
        this.rootView = itemView;
        this.listener = listener;
        // Both listeners are attached to the row root, so a tap anywhere in the row counts.
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, getLayoutPosition());
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, and this holder never calls
        // onItemLongClick.
        return false;
    }
}
