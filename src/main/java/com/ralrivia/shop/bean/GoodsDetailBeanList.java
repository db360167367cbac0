/*
 * Groups three parts of a goods detail, header, web text and goods list, into one holder. Each
 * part is set on its own, and a part that is never set stays null, so readers check each getter
 * for null.
 */
package com.ralrivia.shop.bean;

public class GoodsDetailBeanList {
   private HeaderGoodsDetail headerGoodsDetail;
   private WebGoodsDetail webGoodsDetail;
   private ContentGoodsDetail contentGoodsDetail;

    public HeaderGoodsDetail getHeaderGoodsDetail() {
        return headerGoodsDetail;
    }

    public void setHeaderGoodsDetail(HeaderGoodsDetail headerGoodsDetail) {
        this.headerGoodsDetail = headerGoodsDetail;
    }

    public WebGoodsDetail getWebGoodsDetail() {
        return webGoodsDetail;
    }

    public void setWebGoodsDetail(WebGoodsDetail webGoodsDetail) {
        this.webGoodsDetail = webGoodsDetail;
    }

    public ContentGoodsDetail getContentGoodsDetail() {
        return contentGoodsDetail;
    }

    public void setContentGoodsDetail(ContentGoodsDetail contentGoodsDetail) {
        this.contentGoodsDetail = contentGoodsDetail;
    }
}
