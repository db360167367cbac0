/*
 * One goods item on a home floor. All five fields, id and price included, are Strings, so callers
 * convert them before doing arithmetic or using them as ids.
 */
package com.ralrivia.shop.bean;

/**
 * One goods item of a home floor.
 */
public class HomeGoodsBean {
    private String goodsId;
    private String goodsPic;
    private String goodsName;
    private String goodsPrice;
    private String goodsType;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
