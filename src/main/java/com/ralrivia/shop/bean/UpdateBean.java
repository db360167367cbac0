package com.ralrivia.shop.bean;

/**
 * Reply to the version check: type 1 offers an update, type 2 forces it.
 */
public class UpdateBean {
    private int type;
    private String version_url;
    private String title;

    public int getType() {
        return type;
    }

    public String getVersion_url() {
        return version_url;
    }

    public String getTitle() {
        return title;
    }
}
