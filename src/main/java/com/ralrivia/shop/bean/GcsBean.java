package com.ralrivia.shop.bean;

import java.io.Serializable;

/**
 * One goods line of an order. Serializable so it can travel in an Intent.
 */
public class GcsBean implements Serializable {
    private String picPath;
    private String goodsName;
    private String price;
    private int count;

    public String getPicPath() {
        return picPath;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
