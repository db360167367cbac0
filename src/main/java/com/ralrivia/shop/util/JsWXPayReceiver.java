/*
 * Broadcast receiver that, on every broadcast delivered to it, creates a WeChat API object for the
 * given context and registers the configured app ID with it.
 */
package com.ralrivia.shop.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JsWXPayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(WXPayConfig.getInstance().getAPP_ID());
    }
}
