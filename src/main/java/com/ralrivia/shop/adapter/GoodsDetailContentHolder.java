/*
 * Holds the nested RecyclerView for the content row of the goods detail list, found once from the
 * inflated row so that an outside binder can set its adapter.
 */
package com.ralrivia.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

/**
 * 商品详情列表底部title部分
 */

public class GoodsDetailContentHolder extends BaseRecyclerViewHolder {
    public static final int LAYOUT = R.layout.layout_goodsdetail_content;
    public RecyclerView recyclerView;


    public GoodsDetailContentHolder(View itemView) {
        super(itemView);
        recyclerView=(RecyclerView)itemView.findViewById(R.id.goodsdetailcontent_recycleview);
    }
}
