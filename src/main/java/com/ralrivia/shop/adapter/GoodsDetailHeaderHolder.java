/*
 * Looks up every view of the goods detail header once per inflated row: the picture ViewPager, the
 * name, price, address, reward, shop and count texts, and the quantity field with its two buttons.
 * The holder keeps no data and attaches no listeners, so an outside binder fills these public
 * fields.
 */
package com.ralrivia.shop.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

/**
 * 商品详情列表头部
 */

public class GoodsDetailHeaderHolder extends BaseRecyclerViewHolder{
    /**
     * Callers inflate this layout to build the view passed to the constructor. Every id looked up
     * below must exist in it, or findViewById returns null and that field stays null.
     */
    public static final int LAYOUT = R.layout.layout_goodsdetail_header;
    public ViewPager viewpager;
    public TextView text_goodsname;
    public TextView text_goodsmoney;
    public TextView text_spemoney;
    public TextView text_address;
    public TextView text_getaddress;
    public TextView text_reward;
    public TextView text_shopname;
    public TextView text_shopaddress;
    public TextView text_generalnum;
    public TextView text_spcnum;
    public TextView text_spenum;
    public TextView text_desnum;
    public  TextView text_losenum;
    public EditText edit_inputnum;
    /**
     * Despite the text_ prefix, the minus and add controls are ImageViews, and the casts below
     * must match that type.
     */
    public ImageView text_minus;
    public ImageView text_add;
    public GoodsDetailHeaderHolder(View itemView) {
        super(itemView);
        viewpager=(ViewPager)itemView.findViewById(R.id.goodsdetail_viewpager);
        text_goodsname=(TextView)itemView.findViewById(R.id.goodsdetail_name);
        text_goodsmoney=(TextView)itemView.findViewById(R.id.goodsdetail_money);
        text_address=(TextView)itemView.findViewById(R.id.goodsdetail_address);
        text_losenum=(TextView)itemView.findViewById(R.id.goodsdetail_losenum);
        text_getaddress=(TextView)itemView.findViewById(R.id.goodsdetail_getaddress);
        text_spemoney=(TextView)itemView.findViewById(R.id.goodsdetail_spmoney);
        text_minus=(ImageView)itemView.findViewById(R.id.goodsdetail_header_minus);
        edit_inputnum=(EditText)itemView.findViewById(R.id.goodsdetail_inputnum);
        text_add=(ImageView)itemView.findViewById(R.id.goodsdetail_header_add);
        text_reward=(TextView)itemView.findViewById(R.id.goodsdetail_headerreward);
        text_shopname=(TextView)itemView.findViewById(R.id.goodsdetail_shopname);
        text_shopaddress=(TextView)itemView.findViewById(R.id.goodsdetail_shopaddress);
        // This id name contains a full-width underscore character, so it must be written exactly
        // as the resource declares it.
        text_generalnum=(TextView)itemView.findViewById(R.id.goodsdetail＿generalnum);
        text_spcnum=(TextView)itemView.findViewById(R.id.goodsdetail_header_sec);
        text_spenum=(TextView)itemView.findViewById(R.id.goodsdetail_header_spe);
        text_desnum=(TextView)itemView.findViewById(R.id.goodsdetail_header_des);
    }
}
