/*
 * WeChat payment entry screen built on JsWXPayHandler; its creation hook and its success, cancel
 * and failure hooks are all overridden with empty bodies.
 */
package com.ralrivia.shop.wxapi;

import android.os.Bundle;

import com.ralrivia.shop.util.JsWXPayHandler;

public class WXPayEntryActivity extends JsWXPayHandler {


    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payCancel() {

    }

    @Override
    public void payFail() {

    }
}
