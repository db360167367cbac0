/*
 * Abstract activity that WeChat's SDK delivers results to. onCreate runs the subclass's create,
 * then builds the API with the configured app id and passes it the launching intent; onNewIntent
 * does the same for later intents. onResp sorts pay results by error code into the three abstract
 * callbacks and finishes the activity after any response, pay or not.
 */
package com.ralrivia.shop.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's pay result and hands it to paySuccess, payCancel or payFail, then closes.
 */
public abstract class JsWXPayHandler extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass setup runs before the intent is handled, so it is in place by the time a result
        // callback fires.
        create(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayConfig.getInstance().getAPP_ID());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for anything that reads it later.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than OK and user cancel counts as a failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                paySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCancel();
            } else {
                payFail();
            }
        }
        finish();
    }

    public abstract void create(Bundle savedInstanceState);

    public abstract void paySuccess();

    public abstract void payCancel();

    public abstract void payFail();
}
