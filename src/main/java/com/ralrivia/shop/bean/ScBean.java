/*
 * Groups the cart goods of one store: the store id and name, an sc_id, the store's total price, an
 * edit flag and the list of ShoppingGoodsBean items. It is Serializable together with its items,
 * so a whole group can be passed as one serialized object.
 */
package com.ralrivia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ScBean implements Serializable{
    private String sc_id;

    private String store_name;

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    /**
     * Defaults to false; its getter is named isIsedit because the is prefix is added to the field
     * name.
     */
    private boolean isedit;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public double getStore_total_price() {
        return store_total_price;
    }

    public void setStore_total_price(double store_total_price) {
        this.store_total_price = store_total_price;
    }

    private String store_id;
    /**
     * A double that reads 0.0 until set; the item prices in ShoppingGoodsBean are strings, so a
     * total built from them has to parse each one.
     */
    private double store_total_price;

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ShoppingGoodsBean> getGc_list() {
        return gc_list;
    }

    public void setGc_list(List<ShoppingGoodsBean> gc_list) {
        this.gc_list = gc_list;
    }

    /**
     * ShoppingGoodsBean is itself Serializable, so Java serialization of this bean also writes
     * each element of gc_list.
     */
    private List<ShoppingGoodsBean> gc_list;
}
