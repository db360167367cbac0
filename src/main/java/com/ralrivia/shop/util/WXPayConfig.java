package com.ralrivia.shop.util;

/**
 * WeChat pay settings shared by the pay receiver and the pay result activity.
 */
public class WXPayConfig {
    // the app id WeChat assigns to this app; none has been issued for it yet
    private static final String APP_ID = "";
    private static WXPayConfig instance;

    private WXPayConfig() {
    }

    public static synchronized WXPayConfig getInstance() {
        if (instance == null) {
            instance = new WXPayConfig();
        }
        return instance;
    }

    public String getAPP_ID() {
        return APP_ID;
    }
}
