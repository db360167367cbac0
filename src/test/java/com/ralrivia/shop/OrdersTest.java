/*
 * Checks the My Orders screen against orders placed on the server: each order is put in the cart
 * and created through the API, then moved to the wanted status directly on the server. The @Before
 * step logs in, keeps the user and token, and saves the address every order ships to. Tests open
 * OrderActivity on a tab, find buttons by their exact visible text, build the screen a button
 * started from its intent, and read the server's copy of the order to see what the action stored.
 * Tab 0 lists every order newest first, and tabs 1 to 4 hold statuses 10, 20, 30 and 40.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrivia.shop.activity.ApplyCancelOrderActivity;
import com.ralrivia.shop.activity.CancelOrderActivity;
import com.ralrivia.shop.activity.LogisticsActivity;
import com.ralrivia.shop.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My orders and what each order's buttons lead to: pay, cancel, apply to cancel, return, track. */
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every order row to be laid out
public class OrdersTest extends ShopTestBase {
    /**
     * The logged-in user, whose orders stored() reads back from the server.
     */
    private String user;
    private String token;
    private String addressId;

    @Before
    public void logInWithAnAddress() throws Exception {
        user = logIn();
        token = CartTest.token();
        addressId = data(post("api/address_save.htm", "token", token, "trueName", "王芳", "mobile", "13800000000",
                "area_id", "111", "area_info", "体育西路 1 号", "zip", "510000"));
    }

    @Test
    public void myOrdersOpenOnTheNamedTabAndEachTabListsItsStatusWithItsButtons() throws Exception {
        String unpaid = row(order("101", 10), "待付款", "取消订单\n立即支付");
        String paid = row(order("109", 20), "待发货", "申请取消订单");
        String shipped = row(order("114", 30), "待收货", "确认收货\n查看物流");
        String done = row(order("104", 40), "已收货", "申请退货\n查看物流");
        JsonObject cancelled = order("107", 10);
        post("api/order_cancel.htm", "token", token, "id", cancelled.get("id").getAsString(), "state_info", "改买其他商品");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Stdout is captured while the screens load so the token can be checked never to be
        // printed; the finally restores it even when an assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            OrderActivity orders = open(2);
            assertEquals(2, ((ViewPager) orders.findViewById(R.id.order_viewpager)).getCurrentItem());
            // Tab 0 lists the reverse of creation order: the cancelled order, made last, comes
            // first and has no buttons line.
            String[] tabs = {row(cancelled, "已取消", null) + done + shipped + paid + unpaid, unpaid, paid, shipped, done};
            for (int i = 0; i < tabs.length; i++) {
                View page = page(orders, i);
                waitUntil(() -> !texts(page).isEmpty());
                assertEquals(tabs[i], texts(page));
            }
        } finally {
            System.setOut(stdout);
        }
        assertFalse(printed.toString().contains(token));
    }

    @Test
    public void payHandsTheOrderToAlipayWhoseStandInAnswersUnpaid() throws Exception {
        JsonObject unpaid = order("101", 10);
        // The permissions are asked for first: refused at the prompt, then (on a new screen) granted.
        int[][] answers = {{PERMISSION_DENIED, PERMISSION_GRANTED}, {PERMISSION_GRANTED, PERMISSION_GRANTED}};
        for (int[] answer : answers) {
            // The first pass must find no toast yet; the second finds the toast raised by the
            // first pass's refusal.
            assertEquals(answer == answers[1] ? "无法获取支付宝 SDK 所需的权限, 请到系统设置开启" : null,
                    ShadowToast.getTextOfLatestToast());
            OrderActivity orders = open(1);
            View page = page(orders, 1);
            waitUntil(() -> texts(page).contains("立即支付"));
            // Tapping pay must first ask for phone state and storage, in that order, before any
            // payment starts.
            tap(page, "立即支付", 0);
            ShadowActivity.PermissionsRequest asked = shadowOf(orders).getLastRequestedPermission();
            assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
            orders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
        }
        // Without the PayingAlipay shadow, paying must end in a toast starting with the failure
        // text and leave the order at status 10.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals(10, stored(unpaid).get("order_status").getAsInt());
    }

    /** Alipay as only a test can make it: pays the order named in the order string it is handed. */
    @Implements(PayTask.class)
    public static class PayingAlipay {
        /**
         * The out_trade_no taken from the last order string, or null when it has none; static so
         * the test can read it after the activity has called payV2.
         */
        static String paid;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
            // The order string arrives URL-encoded; once it is decoded, the first
            // "out_trade_no":"..." pair gives the order number, matching word characters only.
            Matcher m = Pattern.compile("\"out_trade_no\":\"(\\w+)\"").matcher(URLDecoder.decode(orderInfo, "UTF-8"));
            paid = m.find() ? m.group(1) : null;
            // Marks that order as status 20 on the server before answering, so the reload that
            // follows no longer lists it as unpaid.
            server.setOrderStatus(paid, 20);
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Test
    @Config(shadows = PayingAlipay.class)
    public void aPaidOrderLeavesTheUnpaidTabWhenItReloads() throws Exception {
        JsonObject unpaid = order("101", 10);
        String other = row(order("109", 10), "待付款", "取消订单\n立即支付");
        // Granted up front, so tapping pay reaches PayTask without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        View page = page(open(1), 1);
        waitUntil(() -> texts(page).contains("立即支付"));
        // Newest first, index 1 is the older order, unpaid (goods 101); index 0 would be other.
        tap(page, "立即支付", 1);
        waitUntil(() -> texts(page).equals(other));
        assertEquals(unpaid.get("order_id").getAsString(), PayingAlipay.paid);
    }

    @Test
    public void cancelAnUnpaidOrderForAReasonThenItsTabReloads() throws Exception {
        JsonObject unpaid = order("101", 10);
        String other = row(order("109", 10), "待付款", "取消订单\n立即支付");
        OrderActivity orders = open(1);
        // Index 1 again picks unpaid, the older of the two orders.
        Intent started = started(orders, page(orders, 1), "取消订单", 1);
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, started).setup().get();
        assertEquals(unpaid.get("order_id").getAsString(), cancel.<TextView>findViewById(R.id.candel_order_1).getText().toString());
        cancel.<RadioButton>findViewById(R.id.cancel_radiobut).setChecked(true);
        cancel.findViewById(R.id.cancel_but).performClick();
        waitUntil(cancel::isFinishing);
        assertEquals(100, shadowOf(cancel).getResultCode());
        // A cancelled order holds status 0 on the server and keeps the text of the chosen reason.
        assertEquals(0, stored(unpaid).get("order_status").getAsInt());
        assertEquals("改买其他商品", stored(unpaid).get("cancel_reason").getAsString());

        // Robolectric does not deliver activity results by itself, so result 100 is handed back to
        // orders here, which must then reload tab 1 to show only other.
        shadowOf(orders).receiveResult(started, 100, null);
        waitUntil(() -> texts(page(orders, 1)).equals(other));
    }

    @Test
    public void theSecondReasonOrOtherWithTextCancelsButOtherWithoutTextAsksForItAndAPaidOrderStays() throws Exception {
        // Made in this order, they list as second, first and paidMeanwhile at indexes 0, 1 and 2
        // on tab 1.
        JsonObject paidMeanwhile = order("114", 10);
        JsonObject first = order("101", 10);
        JsonObject second = order("109", 10);
        OrderActivity orders = open(1);
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class,
                started(orders, page(orders, 1), "取消订单", 0)).setup().get();
        // The third option needs typed text: with the box empty the tap only raises a toast and
        // the screen stays open.
        cancel.<RadioButton>findViewById(R.id.cancel_radiobut3).setChecked(true);
        cancel.findViewById(R.id.cancel_but).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        cancel.<EditText>findViewById(R.id.cancelorder_edit).setText("地址填错了");
        cancel.findViewById(R.id.cancel_but).performClick();
        waitUntil(cancel::isFinishing);
        assertEquals("地址填错了", stored(second).get("cancel_reason").getAsString());

        // Index 1 is still first, because orders never receives a result in this test, so its rows
        // keep the positions they had.
        cancel = Robolectric.buildActivity(CancelOrderActivity.class, started(orders, page(orders, 1), "取消订单", 1)).setup().get();
        cancel.<RadioButton>findViewById(R.id.cancel_radiobut2).setChecked(true);
        cancel.findViewById(R.id.cancel_but).performClick();
        waitUntil(cancel::isFinishing);
        assertEquals(100, shadowOf(cancel).getResultCode());
        assertEquals("从其他店铺购买", stored(first).get("cancel_reason").getAsString());

        cancel = Robolectric.buildActivity(CancelOrderActivity.class, started(orders, page(orders, 1), "取消订单", 2)).setup().get();
        // The order is paid after its cancel screen opened; the cancel must then be refused with a
        // toast, leaving the screen open and the order at 20.
        server.setOrderStatus(paidMeanwhile.get("order_id").getAsString(), 20);
        cancel.<RadioButton>findViewById(R.id.cancel_radiobut).setChecked(true);
        cancel.findViewById(R.id.cancel_but).performClick();
        waitForToast("只能取消未付款的订单");
        assertFalse(cancel.isFinishing());
        assertEquals(20, stored(paidMeanwhile).get("order_status").getAsInt());
    }

    @Test
    public void applyToCancelAPaidOrderOrForAReturnOfAFinishedOne() throws Exception {
        JsonObject paid = order("109", 20);
        JsonObject done = order("104", 40);
        apply(paid, 2, "申请取消订单", "待发货", "不想要了");
        apply(done, 4, "申请退货", "已收货", "屏幕有划痕");
        // The paid order must hold only a cancel application and the finished one a return
        // application, each with the typed reason.
        assertEquals("不想要了", stored(paid).getAsJsonObject("cancel_apply").get("reason").getAsString());
        assertFalse(stored(paid).has("return_apply"));
        assertEquals("屏幕有划痕", stored(done).getAsJsonObject("return_apply").get("reason").getAsString());
    }

    /**
     * Starts the apply screen from the first button with that label, checks the screen's whole
     * text, then submits once empty and once with the reason.
     */
    private void apply(JsonObject order, int tab, String button, String state, String reason) throws Exception {
        OrderActivity orders = open(tab);
        ApplyCancelOrderActivity apply = Robolectric.buildActivity(ApplyCancelOrderActivity.class,
                started(orders, page(orders, tab), button, 0)).setup().get();
        JsonObject goods = order.getAsJsonArray("gcs").get(0).getAsJsonObject();
        // The text starts with the same heading in the cancel case and the return case, then shop,
        // status, goods name, price and a quantity of 1, ending with the submit label.
        assertEquals("申请取消订单\n" + order.get("store_name").getAsString() + "\n" + state + "\n"
                        + goods.get("goodsName").getAsString() + "\n¥" + goods.get("price").getAsString() + "\n×1\n提交\n",
                texts(apply.findViewById(android.R.id.content)));
        apply.findViewById(R.id.apply_button).performClick();
        // Submitting with no text must only raise a toast and leave the screen open.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        apply.<EditText>findViewById(R.id.apply_content).setText(reason);
        apply.findViewById(R.id.apply_button).performClick();
        waitUntil(apply::isFinishing);
        assertEquals(100, shadowOf(apply).getResultCode());
    }

    @Test
    public void trackShipmentShowsTheOrdersRecordsNewestFirstWithItsStatusAndPicture() throws Exception {
        track(order("114", 30), 3, "运输中");
        track(order("104", 40), 4, "已签收");
    }

    /**
     * Opens the tracking screen from the tab's first tracking button; it is started without a
     * result, so it comes from getNextStartedActivity.
     */
    private void track(JsonObject order, int tab, String state) throws Exception {
        OrderActivity orders = open(tab);
        View page = page(orders, tab);
        waitUntil(() -> texts(page).contains("查看物流"));
        tap(page, "查看物流", 0);
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView label = track.findViewById(R.id.logistics_state);
        waitUntil(() -> label.getText().length() > 0);
        assertEquals(state, label.getText().toString());
        StringBuilder timeline = new StringBuilder();
        for (JsonElement ship : stored(order).getAsJsonArray("ships")) {
            JsonObject s = ship.getAsJsonObject();
            // Each record is put in front of the earlier ones, reversing the stored list: records
            // stored as A then B must show as B then A. The space inside a time becomes a line
            // break in the expected text.
            timeline.insert(0, s.get("time").getAsString().replace(" ", "\n") + "\n" + s.get("context").getAsString() + "\n");
        }
        waitUntil(() -> texts(track.findViewById(R.id.logistic_recycleview)).equals(timeline.toString()));
        waitUntil(() -> track.<ImageView>findViewById(R.id.logistics_head).getDrawable() != null);
    }

    // ---- helpers

    /** Buys one goods on the stand-in as checkout does, then plays Alipay and the seller up to the status. */
    private JsonObject order(String goodsId, int status) throws Exception {
        post("api/add_goods_cart.htm", "token", token, "id", goodsId, "count", "1", "price", "", "gsp", "");
        // goodsIds takes a comma-terminated list, here of a single goods, such as "101,".
        String orderId = data(post("api/order_creat.htm", "token", token, "goodsIds", goodsId + ",", "storeIds", "",
                "addr_id", addressId, "transports", "", "ship_prices", "", "msgs", ""));
        // A new order already has status 10, so only higher statuses are set on the server.
        if (status > 10) {
            server.setOrderStatus(orderId, status);
        }
        // Only order_id is filled in; stored() then swaps it for the server's full copy.
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        return stored(order);
    }

    /** The order as the stand-in holds it now. */
    private JsonObject stored(JsonObject order) {
        // A linear search over the user's orders by order_id, compared as JSON elements, so the
        // ids must match in type and value; an order that is not found fails the test.
        for (JsonElement o : server.orders(user)) {
            if (o.getAsJsonObject().get("order_id").equals(order.get("order_id"))) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + order);
    }

    /** What the order list shows for an order: shop, status, its goods line and the buttons of its status, if any. */
    private static String row(JsonObject order, String state, String buttons) {
        JsonObject goods = order.getAsJsonArray("gcs").get(0).getAsJsonObject();
        // Only the first goods is shown; each field ends with a line break, the spec line is
        // always the default one, and null buttons adds no buttons line, as for a cancelled order.
        return order.get("store_name").getAsString() + "\n" + state + "\n" + goods.get("goodsName").getAsString()
                + "\n规格：默认\n¥" + goods.get("price").getAsString() + "\n" + (buttons == null ? "" : buttons + "\n");
    }

    private static OrderActivity open(int position) {
        // The position extra picks the tab that OrderActivity opens on.
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    private static View page(OrderActivity orders, int tab) {
        return orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":" + tab).getView();
    }

    /** Taps the n-th button of that label once the page shows it, and returns what it started for a result. */
    private static Intent started(OrderActivity orders, View page, String label, int n) throws Exception {
        // Waits until at least n + 1 buttons with that label are shown, so the n-th exists, then
        // taps it and takes the intent that was started for a result.
        waitUntil(() -> shown(page, label).size() > n);
        tap(page, label, n);
        return shadowOf(orders).getNextStartedActivityForResult().intent;
    }

    static String data(String reply) {
        // Reads the reply's data field as a string, which gives the new address or order id.
        return new JsonParser().parse(reply).getAsJsonObject().get("data").getAsString();
    }

    static void tap(View root, String text, int n) {
        // n counts from 0 in the order shown() returns; with fewer matches, get throws.
        shown(root, text).get(n).performClick();
    }

    /** The visible text views that show exactly this text, in order. */
    static List<TextView> shown(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so children are searched only under
        // visible parents; matches are collected parent before children, on exact text.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
                found.add((TextView) root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(shown(((ViewGroup) root).getChildAt(i), text));
                }
            }
        }
        return found;
    }
}
