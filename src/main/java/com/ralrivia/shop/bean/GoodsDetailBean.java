/*
 * Holds the goods detail reply as fields read back through getters; evaluate_count is the only
 * field with a setter. Evas and Goods both implement Serializable, so the reviews and recommended
 * goods can be written out with the bean. spec_list holds untyped elements.
 */
package com.ralrivia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the goods detail request: header fields, reviews, the HTML detail and recommended
 * goods.
 */
public class GoodsDetailBean implements Serializable {
    private int id;
    private String goods_name;
    private String goods_type_name;
    private String store_price;
    private int goods_inventory;
    private int goods_salenum;
    private String inventory_type;
    /**
     * The elements are typed Object, so a caller has to check each element's runtime type before
     * using it.
     */
    private List<Object> spec_list;
    private List<String> goods_photos;
    private List<String> goods_photos_small;
    private String pingfen;
    private String store_name;

    private List<Evas> evas;
    private int evaluate_count;
    private String haopin;
    private String goods_details;
    /**
     * These are recommended goods; the Goods class gives this list the plain photo, name and price
     * fields.
     */
    private List<Goods> tList;

    public int getId() {
        return id;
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

    public int getGoods_inventory() {
        return goods_inventory;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    public String getInventory_type() {
        return inventory_type;
    }

    public List<Object> getSpec_list() {
        return spec_list;
    }

    public List<String> getGoods_photos() {
        return goods_photos;
    }

    public List<String> getGoods_photos_small() {
        return goods_photos_small;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getStore_name() {
        return store_name;
    }

    public List<Evas> getEvas() {
        return evas;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    /**
     * Because this setter exists, evaluate_count can be overwritten after parsing; nothing ties it
     * to the size of evas.
     */
    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public String getHaopin() {
        return haopin;
    }

    public String getGoods_details() {
        return goods_details;
    }

    /**
     * The getter for tList is named gettList.
     */
    public List<Goods> gettList() {
        return tList;
    }
}
