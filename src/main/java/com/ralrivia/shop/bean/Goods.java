package com.ralrivia.shop.bean;

import java.io.Serializable;

/**
 * One goods item. Each endpoint names its fields its own way: snake_case in the search list,
 * camelCase in the category and brand lists, plain names in the detail's recommend list.
 */
public class Goods implements Serializable {
    private int id;

    private String photo_path;
    private String photo_name;
    private String goods_name;
    private String goods_type_name;
    private String store_price;

    private String picPath;
    private String goodsName;
    private String goodsTypeName;
    private String storePrice;

    private String photo;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public String getStore_price() {
        return store_price;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
