/*
 * Holds the WebView of the goods detail description, looked up once from the
 * layout_goodsdetail_web row for an outside binder to load.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.webkit.WebView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

/**
 * 商品详情webview部分
 */

public class GoodsDetailWebHolder extends BaseRecyclerViewHolder{
    public static final int LAYOUT = R.layout.layout_goodsdetail_web;
    public WebView webView;
    public GoodsDetailWebHolder(View itemView) {
        super(itemView);
        webView=(WebView)itemView.findViewById(R.id.goodsdetail_webview);
    }
}
