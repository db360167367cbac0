/*
 * Holds the views of one order row: the store name, the status label and the LinearLayout that
 * OrderShopAdapter clears and refills with one sub-row per goods entry on each bind.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class OrderShopHolder extends BaseRecyclerViewHolder {

    public TextView text_shop;
    public TextView text_goodsstate;
    public LinearLayout layout;

    public OrderShopHolder(View itemView) {
        super(itemView);
        text_shop = itemView.findViewById(R.id.order_itemshopname);
        text_goodsstate = itemView.findViewById(R.id.order_state);
        layout = itemView.findViewById(R.id.order_itemgoods);
    }
}
