/*
 * Finds the views of the customer praise row in the goods detail list: the praise count, two
 * praise texts, a look text and a MyGridView. An outside binder fills them.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.view.MyGridView;

/**
 * 商品详情列表 顾客点赞部分
 */

public class GoodsDetailPraiseHolder extends BaseRecyclerViewHolder {
    /**
     * This row is inflated from this layout, and the five ids looked up below must exist in it.
     */
    public static final int LAYOUT = R.layout.goodsdetailpraise_item;
    public TextView text_praisenum;
    public TextView text_praiseone;
    public  TextView text_praisetwo;
    public   TextView text_look;
    public     MyGridView myGridView;

    public GoodsDetailPraiseHolder(View itemView) {
        super(itemView);
        text_praisenum=(TextView)itemView.findViewById(R.id.goodsdetail_praisenum);
        text_look=(TextView)itemView.findViewById(R.id.goodsdetail_headerlook);
        myGridView=(MyGridView)itemView.findViewById(R.id.goodsdetail_grid);
        text_praiseone=(TextView)itemView.findViewById(R.id.goodsdetail_headerpraisentone);
        text_praisetwo=(TextView)itemView.findViewById(R.id.goodsdetail_headerpraisenttwo);
    }
}
