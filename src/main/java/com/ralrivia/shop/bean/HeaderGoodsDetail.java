/*
 * Header section of the goods detail, filled through setters and then shown in a list whose view
 * type comes from type(TypeFactory). Only goods name, type name, store price, inventory, photos
 * and store name have getters. id, goods_salenum, inventory_type, spec_list, goods_photos_small
 * and pingfen are written here but have no getter in this class.
 */
package com.ralrivia.shop.bean;

import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.Visitable;

import java.util.List;

/**
 * Header section of the goods detail, copied from GoodsDetailBean and shown through TypeFactory.
 */
public class HeaderGoodsDetail implements Visitable {
    private int id;
    private String goods_name;
    private String goods_type_name;
    private String store_price;
    private int goods_inventory;
    private int goods_salenum;
    private String inventory_type;
    private List<Object> spec_list;
    private List<String> goods_photos;
    private List<String> goods_photos_small;
    private String pingfen;
    private String store_name;

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getStore_price() {
        return store_price;
    }

    public void setStore_price(String store_price) {
        this.store_price = store_price;
    }

    public int getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(int goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public void setGoods_salenum(int goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public void setInventory_type(String inventory_type) {
        this.inventory_type = inventory_type;
    }

    public void setSpec_list(List<Object> spec_list) {
        this.spec_list = spec_list;
    }

    public List<String> getGoods_photos() {
        return goods_photos;
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    public void setGoods_photos(List<String> goods_photos) {
        this.goods_photos = goods_photos;
    }

    public void setGoods_photos_small(List<String> goods_photos_small) {
        this.goods_photos_small = goods_photos_small;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Leaves the choice of view type to the factory, passing this so the factory knows it has
        // the header section.
        return typeFactory.type(this);
    }
}
