/*
 * Looks up the views of one cart goods row when the row is inflated. CartGoodsAdapter can then
 * fill them on each bind without searching again.
 */
package com.ralrivia.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class CartGoodsHolder extends BaseRecyclerViewHolder {
    public ImageView img_pic;
    public TextView text_goodsname;
    public TextView goods_spec;
    public  TextView text_count;
    public TextView text_goodsmoney;
    public LinearLayout layout_paytype;
    public EditText edit_words;
    public TextView text_paytype;

    /**
     * Silences lint's WrongViewCast check, which compares these casts with the view types declared
     * in the layout; a real mismatch would still throw ClassCastException here.
     */
    @SuppressLint("WrongViewCast")
    public CartGoodsHolder(View itemView) {
        super(itemView);
        img_pic=(ImageView)itemView.findViewById(R.id.orderdetail_goodspic);
        text_goodsname=(TextView)itemView.findViewById(R.id.goods_name);
        goods_spec=(TextView)itemView.findViewById(R.id.goods_spec);
        text_count=(TextView)itemView.findViewById(R.id.goods_count);
        text_goodsmoney=(TextView)itemView.findViewById(R.id.goods_money);
        // The tappable area that CartGoodsAdapter hooks up to open the transport option dialog.
        layout_paytype=(LinearLayout)itemView.findViewById(R.id.layout_paytype);
        text_paytype=(TextView)itemView.findViewById(R.id.cartgoods_itempaytype);
        // Its tag is used by CartGoodsAdapter to hold the currently attached text watcher.
        edit_words=(EditText)itemView.findViewById(R.id.cartgoods_item_edit);
    }
}
