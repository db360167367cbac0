/*
 * Pairs a list of ScBean store groups with an overall total price, a double that reads 0.0 until
 * set.
 */
package com.ralrivia.shop.bean;

import java.util.List;

public class ScListBean {
    public double getAll_total_price() {
        return all_total_price;
    }

    public void setAll_total_price(double all_total_price) {
        this.all_total_price = all_total_price;
    }

    public List<ScBean> getScList() {
        return scList;
    }

    public void setScList(List<ScBean> scList) {
        this.scList = scList;
    }

    private List<ScBean>scList;
    private double all_total_price;

}
