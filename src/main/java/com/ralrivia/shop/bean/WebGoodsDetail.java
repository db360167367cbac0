/*
 * Holds the goods_details string as one visitable detail section; its view type comes from the
 * TypeFactory overload chosen for WebGoodsDetail.
 */
package com.ralrivia.shop.bean;

import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.Visitable;

public class WebGoodsDetail implements Visitable{
    /**
     * Null until set.
     */
    private String goods_details;
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }



    public String getGoods_details() {
        return goods_details;
    }

    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
    }
}
