package com.ralrivia.shop.bean;

/**
 * One goods line in the cart. shopid (copied from the store) and goodisedit (the line's tick) are
 * kept on the client.
 */
public class CartGoodsBean {
    private int id;
    private int sc_id;
    private String gc_id;
    private String name;
    private String pic;
    /**
     * price is a String; callers parse it.
     */
    private String price;
    private int count;
    private int goods_inventory;
    private String shopid;
    private boolean goodisedit;
    /** A typed count's change from the count before it, kept on the client. */
    private int change;

    public int getId() {
        return id;
    }

    public int getSc_id() {
        return sc_id;
    }

    public String getGc_id() {
        return gc_id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGoods_inventory() {
        return goods_inventory;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public boolean isGoodisedit() {
        return goodisedit;
    }

    public void setGoodisedit(boolean goodisedit) {
        this.goodisedit = goodisedit;
    }
}
