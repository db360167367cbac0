/*
 * Exercises the cart tab of MainActivity against the test server. Each test logs in and fills the
 * server's cart through direct posts, or stays logged out. It then opens the tab and waits until
 * the screen text or the server's cart lines reach the expected state. The helpers read rows by
 * nested adapter positions: shops in an outer list, and goods lines inside each shop row. The
 * static main field holds the activity of the last openCart, which the checkout checks read
 * started intents from.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralrivia.shop.activity.OrderDetailActivity;
import com.ralrivia.shop.fragment.ShopFragment;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.util.SettingHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab (ShopFragment): listing, changing, ticking and checking out the cart. */
public class CartTest extends ShopTestBase {

    @Before
    public void forgetOldCartTabs() {
        // Each cart tab adds itself to this static list and removes itself when detached. Tabs
        // from earlier tests would stay registered, and later counts such as the single entry
        // asserted below would be off.
        RefreshcartHelper.list.clear();
    }

    static String token() {
        // Reads the token kept under "token" in the app's shared preferences, so posts act for
        // whoever the app has logged in.
        return SettingHelper.getSharedPreferences(RuntimeEnvironment.getApplication(), "token", "");
    }

    static void addAddress(String name, String areaId, String street) throws Exception {
        // The mobile number is fixed, and the checkout test expects to see it on screen next to
        // the name.
        post("api/address_save.htm", "token", token(), "trueName", name, "mobile", "13800138000",
                "area_id", areaId, "area_info", street, "zip", "510000");
    }

    static void putInCart(String goodsId, int count) throws Exception {
        // The price sent is "0", yet the totals asserted below use each goods' own price, such as
        // 199.00 for goods 104.
        post("api/add_goods_cart.htm", "token", token(), "id", goodsId, "count", "" + count, "price", "0", "gsp", "");
    }

    /** The stand-in's cart line of a goods, or null. */
    static JsonElement line(String user, String goodsId) {
        // Scans the user's cart lines in server order and returns the first with this goods id.
        // Returns null when none matches.
        for (JsonElement line : server.cart(user)) {
            if (line.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return line;
            }
        }
        return null;
    }

    /**
     * Only for goods that have a line. With none, line returns null and this call throws
     * NullPointerException.
     */
    static int count(String user, String goodsId) {
        return line(user, goodsId).getAsJsonObject().get("count").getAsInt();
    }

    static String lineId(String user, String goodsId) {
        return line(user, goodsId).getAsJsonObject().get("id").getAsString();
    }

    /** Checks that the texts appear in this order. */
    static boolean shows(View view, String... parts) {
        // Each part is searched from where the previous one starts, not where it ends. So a part
        // may match inside the previous one: shows(v, "共计2件商品", "2") is true even if no other 2
        // appears.
        String shown = texts(view);
        int at = 0;
        for (String part : parts) {
            at = shown.indexOf(part, at);
            if (at < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set by openCart and read by the checkout checks and the logged-out test. It always refers to
     * the most recently opened activity.
     */
    private static MainActivity main;

    static ShopFragment openCart() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started during setup. Later getNextStartedActivity calls
        // then see only what a tap started.
        shadowOf(main).clearNextStartedActivities();
        ((RadioButton) main.findViewById(R.id.tab_shop)).setChecked(true);
        // Runs the pending fragment transaction, so the tagged cart fragment exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ShopFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3");
    }

    /** The row of a shop (its goods lines inside) or, with a line index, of one goods line. */
    static View row(ShopFragment cart, int shop, int... line) {
        // Idling first lets freshly posted adapter updates bind their rows. A row that is not laid
        // out yields a null holder here, and the call fails.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = cart.getView().findViewById(R.id.layout_shop);
        View shopRow = shops.findViewHolderForAdapterPosition(shop).itemView;
        if (line.length == 0) {
            return shopRow;
        }
        RecyclerView goods = shopRow.findViewById(R.id.itemshop_goods);
        return goods.findViewHolderForAdapterPosition(line[0]).itemView;
    }

    @Test
    public void cartTabListsTheCartByShopWithTotalAndAddressArea() throws Exception {
        logIn();
        addAddress("李四", "111", "体育西路1号");
        putInCart("104", 2);
        putInCart("110", 1);
        ShopFragment cart = openCart();
        // Area id "111" is shown as its full area name, followed by the street.
        waitUntil(() -> shows(cart.getView(), "广东省广州市天河区 体育西路1号"));
        // The total is 2 × 199.00 + 49.90 = 447.90. Shops appear in the order the goods were put
        // in the cart.
        assertTrue(texts(cart.getView()), shows(cart.getView(), "购物车", "明川数码旗舰店", "Breeze 无线蓝牙耳机",
                "共计2件商品", "199.00", "2", "禾田食品专营店", "禾田 原味牛肉干 200g", "共计1件商品", "49.90", "总计金额:447.90"));
    }

    @Test
    public void cartTabLoggedOutSaysSoAndIsEmpty() {
        ShopFragment cart = openCart();
        assertEquals(main.getString(R.string.outlogin), ShadowToast.getTextOfLatestToast());
        RecyclerView shops = cart.getView().findViewById(R.id.layout_shop);
        assertEquals(0, shops.getAdapter().getItemCount());
        // The open tab is the only registered one, so removing the fragment must empty the list.
        assertEquals(1, RefreshcartHelper.list.size());
        main.getSupportFragmentManager().beginTransaction().remove(cart).commitNow();
        assertEquals(0, RefreshcartHelper.list.size());
    }

    @Test
    public void plusMinusTypedCountAndBinChangeTheLineOnTheServerAndInTheTotal() throws Exception {
        String user = logIn();
        putInCart("104", 2);
        putInCart("110", 1);
        ShopFragment cart = openCart();
        waitUntil(() -> shows(cart.getView(), "总计金额:447.90"));

        row(cart, 0, 0).findViewById(R.id.goodsitem__add).performClick();
        // One plus gives 3 × 199.00 + 49.90 = 646.90.
        waitUntil(() -> count(user, "104") == 3 && shows(cart.getView(), "共计3件商品", "总计金额:646.90"));
        row(cart, 0, 0).findViewById(R.id.goodsitem_minus).performClick();
        waitUntil(() -> count(user, "104") == 2 && shows(cart.getView(), "共计2件商品", "总计金额:447.90"));

        typeCount(row(cart, 0, 0), "5");
        // A typed 5 gives 5 × 199.00 + 49.90 = 1044.90.
        waitUntil(() -> count(user, "104") == 5 && shows(cart.getView(), "共计5件商品", "总计金额:1044.90"));
        typeCount(row(cart, 0, 0), "3");
        waitUntil(() -> count(user, "104") == 3 && shows(cart.getView(), "共计3件商品", "总计金额:646.90"));
        // Eleven digits exceed the int range, so the entry is rejected with a toast, just as an
        // empty entry is.
        typeCount(row(cart, 0, 0), "99999999999");
        assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
        typeCount(row(cart, 0, 0), "");
        assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());

        row(cart, 1, 0).findViewById(R.id.goodsitem_delete).performClick();
        // Removing the shop's only line removes the shop row as well. 3 × 199.00 = 597.00 remains.
        waitUntil(() -> line(user, "110") == null && shows(cart.getView(), "总计金额:597.00"));
        assertFalse(shows(cart.getView(), "禾田食品专营店"));
        assertEquals(3, count(user, "104"));
    }

    private static void typeCount(View row, String count) {
        EditText box = row.findViewById(R.id.goodsitem_count);
        box.setText(count);
        // The new count is sent through the editor action, as the keyboard's Go key would send it.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void plusStopsAtTheStockAndMinusAtOne() throws Exception {
        String user = logIn();
        String detail = post("app/show_goods_detaile.htm", "id", "108");
        // Reads the current stock from the server, because orders placed in other tests lower it.
        int stock = new JsonParser().parse(detail).getAsJsonObject().getAsJsonObject("data").get("goods_inventory").getAsInt();
        putInCart("108", stock - 1);
        putInCart("110", 1);
        ShopFragment cart = openCart();
        // The cart starts one below the stock, so a single plus reaches it.
        waitUntil(() -> shows(cart.getView(), "共计" + (stock - 1) + "件商品"));

        row(cart, 0, 0).findViewById(R.id.goodsitem__add).performClick();
        waitUntil(() -> count(user, "108") == stock && shows(cart.getView(), "共计" + stock + "件商品"));
        row(cart, 0, 0).findViewById(R.id.goodsitem__add).performClick();
        // said at once, with no request to the stand-in
        assertEquals("没有足够数量商品", ShadowToast.getTextOfLatestToast());

        // The line is at count 1. Minus then does nothing and shows no minimum toast, and the
        // following plus takes it to 2.
        row(cart, 1, 0).findViewById(R.id.goodsitem_minus).performClick();
        row(cart, 1, 0).findViewById(R.id.goodsitem__add).performClick();
        waitUntil(() -> count(user, "110") == 2 && shows(cart.getView(), "禾田 原味牛肉干 200g", "共计2件商品"));
        assertFalse(ShadowToast.showedToast("商品数量不能少于1件"));
        assertEquals(stock, count(user, "108"));
    }

    @Test
    public void checkoutTakesTheTickedLinesShopsOrAll() throws Exception {
        String user = logIn();
        putInCart("104", 1);
        putInCart("109", 1);
        putInCart("110", 1);
        ShopFragment cart = openCart();
        waitUntil(() -> shows(cart.getView(), "禾田 原味牛肉干 200g"));
        View balance = cart.getView().findViewById(R.id.shop_fragmentbalance);
        // sc_ids lists cart line ids, each followed by a comma, in cart order.
        String all = lineId(user, "104") + "," + lineId(user, "109") + "," + lineId(user, "110") + ",";

        balance.performClick();
        assertEquals("请先勾选商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Ticks all lines. A second click on the same control unticks all, so the next balance
        // click starts nothing.
        cart.getView().findViewById(R.id.layout_check).performClick();
        assertCheckout(balance, "104,109,110,", all);
        cart.getView().findViewById(R.id.layout_check).performClick();
        balance.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        row(cart, 0, 0).findViewById(R.id.goods_check).performClick();
        assertCheckout(balance, "104,", lineId(user, "104") + ",");
        // Ticking the second shop ticks both of its lines, 109 and 110. Together with the already
        // ticked 104 this gives all three.
        row(cart, 1).findViewById(R.id.shop_check).performClick();
        assertCheckout(balance, "104,109,110,", all);
        row(cart, 0, 0).findViewById(R.id.goods_check).performClick();
        assertCheckout(balance, "109,110,", lineId(user, "109") + "," + lineId(user, "110") + ",");
    }

    private static void assertCheckout(View balance, String goodsIds, String scIds) {
        balance.performClick();
        // Throws NullPointerException when the click started nothing, so callers expect a checkout
        // here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(goodsIds, started.getStringExtra("goods_ids"));
        assertEquals(scIds, started.getStringExtra("sc_ids"));
    }
}
