/*
 * Holds the views of one cart goods row, looked up once from the inflated item so that
 * FragmentGoodsAdapter can bind them directly. Despite their text_ prefixes, the check, minus and
 * add views are ImageViews, and the quantity is an EditText whose Go action the adapter handles.
 */
package com.ralrivia.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class FragmentGoodsHolder extends BaseRecyclerViewHolder {

    public ImageView text_check;
    public ImageView img_pic;
    public TextView text_goodsname;
    public TextView text_goodscount;
    public TextView text_goodsmoney;
    public TextView text_delete;
    public ImageView text_minus;
    public EditText text_count;
    public ImageView text_add;


    /**
     * Each findViewById result is cast to its field's type, so a layout whose ids sit on other
     * view classes fails with a ClassCastException here.
     */
    @SuppressLint("WrongViewCast")
    public FragmentGoodsHolder(View itemView) {
        super(itemView);
        text_check=itemView.findViewById(R.id.goods_check);
        img_pic=itemView.findViewById(R.id.goods_pic);
        text_goodsname=itemView.findViewById(R.id.goods_name);
        text_goodscount=itemView.findViewById(R.id.goodscount);
        text_goodsmoney=itemView.findViewById(R.id.goodsmoney);
        text_delete=itemView.findViewById(R.id.goodsitem_delete);
        text_minus=itemView.findViewById(R.id.goodsitem_minus);
        text_count=itemView.findViewById(R.id.goodsitem_count);
        text_add=itemView.findViewById(R.id.goodsitem__add);
    }
}
