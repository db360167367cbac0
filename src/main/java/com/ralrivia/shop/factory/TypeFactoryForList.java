/*
 * Uses layout resource ids as the view types for four goods-detail item kinds. A returned type can
 * therefore be inflated directly as a layout and then matched back to its holder class in
 * createViewHolder.
 */
package com.ralrivia.shop.factory;

import android.view.View;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.GoodsDetailContentHolder;
import com.ralrivia.shop.adapter.GoodsDetailHeaderHolder;
import com.ralrivia.shop.adapter.GoodsDetailPraiseHolder;
import com.ralrivia.shop.adapter.GoodsDetailWebHolder;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.ContentGoodsDetail;
import com.ralrivia.shop.bean.GoodsDetailPraiseBean;
import com.ralrivia.shop.bean.HeaderGoodsDetail;
import com.ralrivia.shop.bean.WebGoodsDetail;

public class TypeFactoryForList implements TypeFactory {
    @Override
    public int type(HeaderGoodsDetail headerGoodsDetail) {
        return R.layout.layout_goodsdetail_header;
    }

    @Override
    public int type(WebGoodsDetail webGoodsDetail) {
        return R.layout.layout_goodsdetail_web;
    }

    @Override
    public int type(ContentGoodsDetail contentGoodsDetail) {
        return R.layout.layout_goodsdetail_content;
    }

    @Override
    public int type(GoodsDetailPraiseBean goodsDetailPraiseBean) {
        return R.layout.goodsdetailpraise_item;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int type) {
        BaseRecyclerViewHolder baseRecyclerViewHolder = null;
        // The case labels must stay in step with the four type overloads. Any other int matches no
        // case, so the method returns null.
        switch(type){
            case R.layout.layout_goodsdetail_header:
                baseRecyclerViewHolder = new GoodsDetailHeaderHolder(view);
                break;
            case R.layout.layout_goodsdetail_web:
                baseRecyclerViewHolder = new GoodsDetailWebHolder(view);
                break;
            case R.layout.layout_goodsdetail_content:
                baseRecyclerViewHolder = new GoodsDetailContentHolder(view);
                break;
            case R.layout.goodsdetailpraise_item:
                baseRecyclerViewHolder = new GoodsDetailPraiseHolder(view);
                break;
        }
        return baseRecyclerViewHolder;
    }
}
