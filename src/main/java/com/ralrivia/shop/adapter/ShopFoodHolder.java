/*
 * Holds one goods card's picture, name, price, type text and cart icon, and makes the whole card
 * clickable. Card taps go to the given listener's onItemClick with getLayoutPosition();
 * ShopFoodAdapter passes itself and subtracts one from that position. The cart icon gets its own
 * listener in the adapter, so taps on it are handled there instead. Long presses return false and
 * are not consumed.
 */
package com.ralrivia.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class ShopFoodHolder extends BaseRecyclerViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView food_pic;
    public TextView food_name;
    public TextView shop_price;
    public TextView shop_area;
    public ImageView shop_gouwu;
    public View rootView;
    public ItemClickListener listener;

    /**
     * Suppresses lint's WrongViewCast check for the findViewById assignments below.
     */
    @SuppressLint("WrongViewCast")
    public ShopFoodHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        food_pic = itemView.findViewById(R.id.shopfood_itempic);
        food_name = itemView.findViewById(R.id.shopfood_itemname);
        shop_price = itemView.findViewById(R.id.shopfood_itemmoney);
        shop_area = itemView.findViewById(R.id.shopfood_itemarea);
        shop_gouwu = itemView.findViewById(R.id.shopfood_itemshop);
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
