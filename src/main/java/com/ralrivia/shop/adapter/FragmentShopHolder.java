/*
 * Holds the views of one shop row in the cart: the shop name, the shop check icon, the divider
 * line below the row and the nested RecyclerView that FragmentShopAdapter fills with that shop's
 * goods.
 */
package com.ralrivia.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class FragmentShopHolder extends BaseRecyclerViewHolder {

    public TextView text_shop;
    public ImageView shop_check;
    public View lineview;
    public RecyclerView recyclerView;


    public FragmentShopHolder(View itemView) {
        super(itemView);
        text_shop=itemView.findViewById(R.id.shopfragment_shopname);
        shop_check=itemView.findViewById(R.id.shop_check);
        lineview=itemView.findViewById(R.id.shopview);
        recyclerView=itemView.findViewById(R.id.itemshop_goods);
    }
}
