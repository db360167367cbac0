/*
 * Wraps a list of BrandBean entries in all_list; the getter returns null until a list is set.
 */
package com.ralrivia.shop.bean;

import java.util.List;

public class BrandListBean {
    private List<BrandBean>all_list;

    public List<BrandBean> getAll_list() {
        return all_list;
    }

    public void setAll_list(List<BrandBean> all_list) {
        this.all_list = all_list;
    }
}
