package com.ralrivia.shop.bean;

import java.io.Serializable;

/**
 * One shipping option of a cart line: key is its name, value its price. ischeck is the user's
 * choice, kept on the client.
 */
public class cart_transBean implements Serializable {
    private String key;
    private String value;
    private boolean ischeck;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
