package com.ralrivia.shop.bean;

import java.io.Serializable;

/**
 * One brand. Serializable so it can travel in a Bundle.
 */
public class BrandItemBean implements Serializable {
    private int id;
    private String name;
    private String picPath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }
}
