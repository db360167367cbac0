/*
 * Tests the WeChat pay entry screen and the app's handling of WeChat's refresh broadcast. Answers
 * are packed into intents by WeChat's own SDK, and a subclass of the entry screen records which
 * callback each answer reaches. For the broadcast test, a WeChat package carrying the SDK's
 * expected signature is installed in Robolectric's package manager. The app must then answer the
 * refresh broadcast with exactly one register broadcast.
 */
package com.ralrivia.shop;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.ralrivia.shop.util.WXPayConfig;
import com.ralrivia.shop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay entry screen and the receiver that registers the app with WeChat. */
public class WXPayTest extends ShopTestBase {

    /** The app's entry screen, noting which of its callbacks the answer reached. */
    public static class Entry extends WXPayEntryActivity {
        /**
         * Callbacks in the order they ran. Each override still calls super, so the app's own
         * handling, including closing the screen, is what gets tested.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void paySuccess() {
            calls.add("success");
            super.paySuccess();
        }

        @Override
        public void payCancel() {
            calls.add("cancel");
            super.payCancel();
        }

        @Override
        public void payFail() {
            calls.add("fail");
            super.payFail();
        }
    }

    /** The intent that WeChat sends the entry screen with its answer, built by WeChat's own SDK. */
    private static Intent fromWeChat(BaseResp answer) {
        // Packs the answer into a bundle with the SDK's toBundle and sends it with
        // MMessageActV2.send. That send asks to start the named activity, and Robolectric records
        // the intent instead of starting it, so the recorded intent is returned. The target class
        // is WXPayEntryActivity, but callers build Entry from the intent's extras.
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        // send must report success, or no intent was recorded and the next line would give null.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void payAnswerReachesItsCallbackAndClosesTheScreen() {
        // Codes pair by index with the expected callbacks: ERR_OK gives success, ERR_USER_CANCEL
        // gives cancel, and both ERR_COMM and ERR_UNSUPPORT give fail.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM,
                BaseResp.ErrCode.ERR_UNSUPPORT};
        String[] calls = {"success", "cancel", "fail", "fail"};
        for (int i = 0; i < codes.length; i++) {
            PayResp answer = new PayResp();
            answer.errCode = codes[i];
            Entry entry = Robolectric.buildActivity(Entry.class, fromWeChat(answer)).setup().get();
            assertEquals(Collections.singletonList(calls[i]), entry.calls);
            assertTrue(entry.isFinishing());
        }
        // A login answer is not a pay answer, so none of the three callbacks may run, yet the
        // screen must still close.
        SendAuth.Resp login = new SendAuth.Resp();
        Entry entry = Robolectric.buildActivity(Entry.class, fromWeChat(login)).setup().get();
        assertEquals(Collections.emptyList(), entry.calls);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refreshBroadcastRegistersTheAppWithWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat is installed, signed as its SDK checks.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        // After the refresh broadcast is delivered on the main looper, only register broadcasts
        // are collected. Exactly one must be sent, carrying the register link with the configured
        // app id.
        app.sendBroadcast(new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> registered = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ConstantsAPI.ACTION_HANDLE_APP_REGISTER.equals(sent.getAction())) {
                registered.add(sent.getStringExtra("_mmessage_content"));
            }
        }
        assertEquals(Collections.singletonList("weixin://registerapp?appid=" + WXPayConfig.getInstance().getAPP_ID()),
                registered);
    }
}
