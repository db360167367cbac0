/*
 * Holds the picture, name, price and type views of one shop list card. It forwards taps on the
 * whole card to an ItemClickListener, along with the card's layout position.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

/**
 * 商品详情推荐Holder  和商品列表使用同一个
 */

public class GoodsDetailRecommendHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView img_pic;
    public TextView text_goodsname;
    public TextView text_money;
    public TextView text_area;
    public View rootView;
    public ItemClickListener listener;

    /**
     * The listener is stored and called without a null check, so it must be non-null. Both
     * adapters in this package pass themselves.
     */
    public GoodsDetailRecommendHolder(View itemView, ItemClickListener clickListener) {
        super(itemView);
        img_pic = (ImageView) itemView.findViewById(R.id.shoplist_itembpic);
        text_goodsname = (TextView) itemView.findViewById(R.id.shoplist_itemdes);
        text_money = (TextView) itemView.findViewById(R.id.shoplist_itemmoney);
        text_area = (TextView) itemView.findViewById(R.id.shoplist_itemarea);
        this.rootView = itemView;
        this.listener = clickListener;
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, getLayoutPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the listener's onItemLongClick is
        // not reached from this holder.
        return false;
    }
}
