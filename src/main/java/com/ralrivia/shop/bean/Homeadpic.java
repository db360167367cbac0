/*
 * Holds one ad record as three strings, an ad id, a src and an ad URL, each null until set.
 */
package com.ralrivia.shop.bean;

public class Homeadpic {

    private String adUrl;
    private String src;
    private String adId;

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
