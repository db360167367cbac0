package com.ralrivia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order. Serializable so it can travel in an Intent. id is the key for cancel and return,
 * order_id the number shown and paid.
 */
public class OrderCartBean implements Serializable {
    /**
     * 10 unpaid, 20 paid, 30 shipped, 40 finished.
     */
    private int order_status;
    private String order_id;
    private int id;
    private String store_name;
    private List<GcsBean> gcs;

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }

    public List<GcsBean> getGcs() {
        return gcs;
    }
}
