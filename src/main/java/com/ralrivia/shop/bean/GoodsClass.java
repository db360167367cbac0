package com.ralrivia.shop.bean;

/**
 * One goods category. clicked is the list's selection, kept on the client.
 */
public class GoodsClass {
    private int id;
    private String className;
    private String picPath;
    private boolean clicked;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
