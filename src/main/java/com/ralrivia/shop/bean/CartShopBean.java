package com.ralrivia.shop.bean;

import java.util.List;

/**
 * One store in the cart with its goods lines. isedit is the store's tick, kept on the client.
 */
public class CartShopBean {
    private String store_id;
    private String name;
    private List<CartGoodsBean> list;
    private boolean isedit;

    public String getStore_id() {
        return store_id;
    }

    public String getName() {
        return name;
    }

    public List<CartGoodsBean> getList() {
        return list;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }
}
