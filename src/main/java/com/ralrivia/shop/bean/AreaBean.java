package com.ralrivia.shop.bean;

/**
 * One region of a level.
 */
public class AreaBean {
    private String id;
    private String areaName;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
