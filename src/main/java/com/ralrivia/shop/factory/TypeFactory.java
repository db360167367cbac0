/*
 * Declares a double dispatch for goods-detail rows. Each overload returns the view type for one
 * item class, and createViewHolder builds a holder for a row view of a given type.
 */
package com.ralrivia.shop.factory;

import android.view.View;

import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.ContentGoodsDetail;
import com.ralrivia.shop.bean.GoodsDetailPraiseBean;
import com.ralrivia.shop.bean.HeaderGoodsDetail;
import com.ralrivia.shop.bean.WebGoodsDetail;

public interface TypeFactory {
    int type(HeaderGoodsDetail visitable);
    int type(WebGoodsDetail visitable);
    int type(ContentGoodsDetail visitable);
    int type(GoodsDetailPraiseBean visitable);
    BaseRecyclerViewHolder createViewHolder(View view, int type);
}
