/*
 * Holds one cart line: the goods id, name and photo, the cart entry id, the unit price, the count,
 * a subtotal, a message, an edit flag and a list of cart_transBean entries. Numbers are kept as
 * strings, so any arithmetic on them needs parsing first. The class is Serializable, so a line can
 * travel as one object alongside its ScBean.
 */
package com.ralrivia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGoodsBean implements Serializable{

    private String price;
    private String goods_name;
    private String goods_photo;
    private String goodsCart_id;
    /**
     * count and the prices are strings; for example, Integer.parseInt("2") times
     * Double.parseDouble("3.5") gives 7.0, while a null or non-numeric value makes those parse
     * calls throw.
     */
    private String count;
    private String goods_id;
    private String small_total_price;
    /**
     * Defaults to false, kept separately from the isedit flag of the store-level ScBean.
     */
    private boolean goodisedit;
    /**
     * Java serialization of this bean also writes every element of cart_trans, so those elements
     * must be serializable too.
     */
    private List<cart_transBean> cart_trans;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private  String msg;

    public boolean isGoodisedit() {
        return goodisedit;
    }

    public void setGoodisedit(boolean goodisedit) {
        this.goodisedit = goodisedit;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoodsCart_id() {
        return goodsCart_id;
    }

    public void setGoodsCart_id(String goodsCart_id) {
        this.goodsCart_id = goodsCart_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSmall_total_price() {
        return small_total_price;
    }

    public void setSmall_total_price(String small_total_price) {
        this.small_total_price = small_total_price;
    }

    public List<cart_transBean> getCart_trans() {
        return cart_trans;
    }

    public void setCart_trans(List<cart_transBean> cart_trans) {
        this.cart_trans = cart_trans;
    }


}
