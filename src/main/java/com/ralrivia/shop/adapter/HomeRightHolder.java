/*
 * Caches the name text, picture and divider view of a home_itemfourright row. Taps anywhere on the
 * row go to the ItemClickListener with the holder's layout position.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class HomeRightHolder extends BaseRecyclerViewHolder implements View.OnLongClickListener, View.OnClickListener {

    public TextView textView; //文字
    public ImageView imageView; //图片
    public View rootView;
    public ItemClickListener listener;
    /**
     * Divider that the adapter hides on the last row and shows on all others.
     */
    public View item_view;


    public HomeRightHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.home_rightitem_name);
        imageView = (ImageView) itemView.findViewById(R.id.home_itemfourrightpic);
        item_view = itemView.findViewById(R.id.itemforright_view);
        this.rootView = itemView;
        this.listener = listener;
        this.rootView.setOnClickListener(this);
        // The long-click handler returns false, so long presses are left unconsumed and never
        // reach onItemLongClick.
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
