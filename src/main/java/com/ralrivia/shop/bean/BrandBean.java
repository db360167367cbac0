/*
 * Holds one brand group parsed from a reply, exposing its list of brands.
 */
package com.ralrivia.shop.bean;

import java.util.List;

/**
 * One group of brands.
 */
public class BrandBean {
    private List<BrandItemBean> brand_list;

    public List<BrandItemBean> getBrand_list() {
        return brand_list;
    }
}
