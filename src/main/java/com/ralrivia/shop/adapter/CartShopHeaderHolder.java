/*
 * Finds the three text views of the cart's address header, which CartShopAdapter fills with name,
 * area and mobile number.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class CartShopHeaderHolder extends BaseRecyclerViewHolder {
    public TextView goods_username;
    public TextView goods_userphone;
    public TextView goods_useraddress;

    /**
     * Wraps the view given to CartShopAdapter.addHeaderView, so that view must contain these three
     * ids.
     */
    public CartShopHeaderHolder(View itemView) {
        super(itemView);
        goods_username =(TextView) itemView.findViewById(R.id.goods_username);
        goods_userphone=(TextView)itemView.findViewById(R.id.goods_userphone);
        goods_useraddress=(TextView)itemView.findViewById(R.id.goods_useraddress);
    }
}
