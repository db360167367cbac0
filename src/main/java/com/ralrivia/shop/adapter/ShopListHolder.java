/*
 * Holds one list row's picture and three text views, each looked up once by resource id from the
 * inflated row when the holder is built.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class ShopListHolder extends BaseRecyclerViewHolder {
    private ImageView img_pic;
private TextView text_desc;
    private TextView text_money;
    private TextView text_area;

    /**
     * itemView must contain all four ids, because findViewById returns null for an id it cannot
     * find and that null is then what the field stores.
     */
    public ShopListHolder(View itemView) {
        super(itemView);
        img_pic= (ImageView) itemView.findViewById(R.id.shoplist_itembpic);
        text_desc= (TextView) itemView.findViewById(R.id.shoplist_itemdes);
        text_money= (TextView) itemView.findViewById(R.id.shoplist_itemmoney);
        text_area= (TextView) itemView.findViewById(R.id.shoplist_itemarea);
    }

}
