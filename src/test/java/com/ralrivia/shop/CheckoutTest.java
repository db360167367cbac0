/*
 * Covers the steps between a goods and a placed order. These are adding to the cart from a goods
 * detail or a goods list row, buying now, and the checkout screen's address, shipping and message
 * choices. Tests log in, seed the server's cart and addresses through CartTest's helpers, then
 * compare the screens and server.cart or server.orders with the expected values. The tall screen
 * set by the class configuration matters, because the row lookups return null for rows that are
 * not laid out.
 */
package com.ralrivia.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrivia.shop.activity.GoodsAddressActivity;
import com.ralrivia.shop.activity.GoodsDetailActivity;
import com.ralrivia.shop.activity.OrderActivity;
import com.ralrivia.shop.activity.OrderDetailActivity;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.adapter.GoodsDetailHeaderHolder;
import com.ralrivia.shop.fragment.ShopFragment;
import com.ralrivia.shop.listener.RefreshcartHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralrivia.shop.CartTest.addAddress;
import static com.ralrivia.shop.CartTest.count;
import static com.ralrivia.shop.CartTest.line;
import static com.ralrivia.shop.CartTest.lineId;
import static com.ralrivia.shop.CartTest.putInCart;
import static com.ralrivia.shop.CartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Adding to the cart (goods detail, goods lists), buying now and placing an order (OrderDetailActivity). */
@Config(qualifiers = "w360dp-h1000dp")
public class CheckoutTest extends ShopTestBase {

    @Before
    public void forgetOldCartTabs() {
        // Cart tabs register themselves in this static list; clearing it keeps tabs from earlier
        // tests from receiving reloads.
        RefreshcartHelper.list.clear();
    }

    private static GoodsDetailActivity detail(String goodsId) throws Exception {
        // Waits until the header row at layout position 0 is bound, which happens only after the
        // goods has loaded.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", goodsId)).setup().get();
        waitUntil(() -> header(detail) != null);
        return detail;
    }

    private static GoodsDetailHeaderHolder header(GoodsDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id._recycycleview);
        // Returns null until the list has laid out its first row. The cast assumes position 0 is
        // always the header section.
        return (GoodsDetailHeaderHolder) list.findViewHolderForLayoutPosition(0);
    }

    @Test
    public void addToCartFromDetailWithTheChosenQuantityReloadsTheCartTab() throws Exception {
        // Before logIn the trolley button only asks the user to log in.
        GoodsDetailActivity loggedOut = detail("104");
        loggedOut.findViewById(R.id.goodsdetail_trolley).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String user = logIn();
        // The cart tab is opened before the add so that it is registered and receives the reload
        // that the last assertion checks.
        ShopFragment cart = CartTest.openCart();
        GoodsDetailActivity detail = detail("104");
        // Raises the chosen quantity from 1 to 2. The cart then shows 2 × 199.00 = 398.00.
        header(detail).text_add.performClick();
        detail.findViewById(R.id.goodsdetail_trolley).performClick();
        waitForToast("添加购物车成功");
        assertEquals(2, count(user, "104"));
        waitUntil(() -> shows(cart.getView(), "Breeze 无线蓝牙耳机", "共计2件商品", "总计金额:398.00"));
    }

    @Test
    public void detailSaysWhenTheQuantityIsWrongOrOverTheStock() throws Exception {
        String user = logIn();
        GoodsDetailActivity detail = detail("104");
        // Eleven digits exceed the int range, and 0 is below one. Both entries are refused before
        // any request is sent.
        header(detail).edit_inputnum.setText("99999999999");
        detail.findViewById(R.id.goodsdetail_trolley).performClick();
        assertEquals("请输入准确数字", ShadowToast.getTextOfLatestToast());
        header(detail).edit_inputnum.setText("0");
        detail.findViewById(R.id.goodsdetail_trolley).performClick();
        assertEquals("请输入准确数字", ShadowToast.getTextOfLatestToast());
        // 100000 passes the local check. The refusal comes back as the server's message, and no
        // cart line is created and no checkout opens.
        header(detail).edit_inputnum.setText("100000");
        detail.findViewById(R.id.goodsdetail_buylayout).performClick();
        waitForToast("库存不足");
        assertNull(line(user, "104"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void addToCartFromAGoodsListRow() throws Exception {
        String user = logIn();
        ShopFragment cart = CartTest.openCart();
        ShopFoodActivity list = Robolectric.buildActivity(ShopFoodActivity.class,
                new Intent().putExtra("id", "11").putExtra("title", "手机")).setup().get();
        waitUntil(() -> list.findViewById(R.id.shopfood_itemshop) != null);
        list.findViewById(R.id.shopfood_itemshop).performClick();
        waitForToast("添加购物车成功");
        assertEquals(1, count(user, "101"));
        waitUntil(() -> shows(cart.getView(), "明川 M1 智能手机 64G", "共计1件商品", "总计金额:1299.00"));
    }

    @Test
    public void buyNowAddsTheGoodsAndOpensCheckoutForItsCartLine() throws Exception {
        String user = logIn();
        GoodsDetailActivity detail = detail("110");
        detail.findViewById(R.id.goodsdetail_buylayout).performClick();
        ShadowActivity shadow = shadowOf(detail);
        // Buying now first creates the cart line, then starts checkout. Waiting on the started
        // activity covers both requests.
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // Unlike the cart tab, the ids here carry no trailing comma.
        assertEquals("110", started.getStringExtra("goods_ids"));
        assertEquals(lineId(user, "110"), started.getStringExtra("sc_ids"));
        assertEquals(1, count(user, "110"));
    }

    private static View goodsRow(OrderDetailActivity checkout, int shop) {
        RecyclerView shops = checkout.findViewById(R.id.orderdetail_recycleview);
        // The outer list's first position is not a shop, so shop n sits at adapter position n + 1.
        // The method returns that shop's first goods row.
        RecyclerView goods = shops.findViewHolderForAdapterPosition(shop + 1).itemView.findViewById(R.id.cartshop_itemrecycleview);
        return goods.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void checkoutPlacesTheOrderWithAddressShippingAndMessages() throws Exception {
        String user = logIn();
        addAddress("王五", "111", "体育西路1号");
        addAddress("赵六", "211", "文三路2号");
        putInCart("104", 2);
        putInCart("110", 1);
        OrderDetailActivity checkout = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("goods_ids", "104,110,")
                .putExtra("sc_ids", lineId(user, "104") + "," + lineId(user, "110") + ",")).setup().get();
        View screen = checkout.getWindow().getDecorView();
        // The first saved address is shown by default. The final figure is 398.00 + 49.90 = 447.9.
        waitUntil(() -> shows(screen, "王五", "13800138000", "广东省广州市天河区 体育西路1号", "明川数码旗舰店",
                "Breeze 无线蓝牙耳机", "398.00", "2个", "快递", "禾田食品专营店", "49.90", "1个", "快递", "447.9"));

        checkout.findViewById(R.id.orderdetail_address).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        assertEquals(GoodsAddressActivity.class.getName(), pick.getComponent().getClassName());
        GoodsAddressActivity addresses = Robolectric.buildActivity(GoodsAddressActivity.class, pick).setup().get();
        RecyclerView rows = addresses.findViewById(R.id._recycycleview);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking an address row finishes with result code 200. The result is then handed to the
        // checkout by hand with receiveResult.
        assertEquals(200, shadowOf(addresses).getResultCode());
        shadowOf(checkout).receiveResult(pick, 200, shadowOf(addresses).getResultIntent());
        waitUntil(() -> shows(screen, "赵六", "浙江省杭州市西湖区 文三路2号"));

        goodsRow(checkout, 0).findViewById(R.id.layout_paytype).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.shapping_listview);
        waitUntil(() -> options.findViewHolderForAdapterPosition(1) != null);
        // Option 1 of the shipping list is EMS. Choosing it closes the dialog and updates only
        // that shop's row.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> "EMS".equals(((TextView) goodsRow(checkout, 0).findViewById(R.id.cartgoods_itempaytype)).getText().toString()));
        ((EditText) goodsRow(checkout, 0).findViewById(R.id.cartgoods_item_edit)).setText("请周末送");
        ((EditText) goodsRow(checkout, 1).findViewById(R.id.cartgoods_item_edit)).setText("不要辣");

        checkout.findViewById(R.id.orderdetail_buyagain).performClick();
        waitUntil(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        JsonArray orders = server.orders(user);
        // One order is placed per shop, each with its own shipping choice and message, and the
        // ordered lines leave the cart.
        assertEquals(2, orders.size());
        assertOrder(orders.get(0).getAsJsonObject(), "104", "EMS", "请周末送");
        assertOrder(orders.get(1).getAsJsonObject(), "110", "快递", "不要辣");
        assertEquals(0, server.cart(user).size());
    }

    private static void assertOrder(JsonObject order, String goodsId, String transport, String msg) {
        // Each order here has one goods, so only the first entry of gcs is checked.
        JsonObject goods = order.getAsJsonArray("gcs").get(0).getAsJsonObject();
        assertEquals(goodsId, goods.get("goods_id").getAsString());
        assertEquals(transport, goods.get("transport").getAsString());
        assertEquals(msg, order.get("msg").getAsString());
        assertEquals("赵六", order.getAsJsonObject("address").get("trueName").getAsString());
    }

    @Test
    public void checkoutWithoutAnAddressSaysSoAndPlacesNothing() throws Exception {
        String user = logIn();
        putInCart("104", 1);
        OrderDetailActivity checkout = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("goods_ids", "104,").putExtra("sc_ids", lineId(user, "104") + ",")).setup().get();
        // Without an address the toast appears as soon as the screen loads. The order button then
        // starts nothing and places no order.
        waitForToast("请先添加收货地址");
        checkout.findViewById(R.id.orderdetail_buyagain).performClick();
        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(0, server.orders(user).size());
    }
}
