/*
 * Holds one shop row's views: the shop name, a state text and the nested RecyclerView that
 * CartShopAdapter fills with that shop's goods.
 */
package com.ralrivia.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class CartShopHolder extends BaseRecyclerViewHolder {
    public TextView text_shop;
    /**
     * Gets a new layout manager and CartGoodsAdapter each time CartShopAdapter binds the row.
     */
    public RecyclerView recyclerView;
    public TextView shop_state;
    public CartShopHolder(View itemView) {
        super(itemView);
        text_shop=(TextView)itemView.findViewById(R.id.cartshop_itemshopname);
        shop_state=(TextView)itemView.findViewById(R.id.cartshop_item_state);
        recyclerView=(RecyclerView)itemView.findViewById(R.id.cartshop_itemrecycleview);
    }
}
