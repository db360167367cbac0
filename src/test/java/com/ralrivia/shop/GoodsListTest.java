/*
 * Drives the goods list screen and its three tabs, which show differently sorted lists. Each tab's
 * list places its goods between a refresh row at position 0 and a footer. The helpers wait for an
 * exact adapter count before reading names, page forward by scrolling to the end, and refresh by a
 * synthetic pull-down gesture. Tests open the screen with extras naming a goods type or a
 * category, then check paging, area and keyword searches, and adding to the cart from a row.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.ralrivia.shop.activity.ShopFoodActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ShopFoodActivity and its three ShopFoodFragment tabs. */
public class GoodsListTest extends BrowseTestBase {
    /**
     * Set by each call to open, and used by every helper that needs the activity or its views.
     */
    private ShopFoodActivity screen;

    private void open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFoodActivity.class);
        // Extras come as name and value pairs. An odd count would index past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        screen = open(ShopFoodActivity.class, intent);
    }

    private RecyclerView tab(int position) {
        // Looks up the tab's fragment by the tag a FragmentPagerAdapter gives it: the pager id and
        // the position.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.shopfood_viewpager + ":" + position)
                .getView().findViewById(R.id.shopfoodrecycleview);
    }

    /** The goods names that the tab's rows show, after waiting for this many. */
    private List<String> names(RecyclerView list, int count) throws Exception {
        // the rows sit between the refresh row and the footer
        waitUntil(() -> list.getAdapter().getItemCount() == count + 2);
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the refresh row. Stops before the footer at count + 1.
        for (int i = 1; i <= count; i++) {
            names.add(text(row(list, i).itemView, R.id.shopfood_itemname));
        }
        return names;
    }

    /** Scrolls to the end, where the list asks for the next page; its rows must then lie below. */
    private void loadMore(RecyclerView list, int count) throws Exception {
        // Returning to the top first means the large scroll always travels to the end, which is
        // what triggers the next page.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        // Besides the count, the list must still scroll downwards, which shows the new rows were
        // appended below the current ones.
        waitUntil(() -> list.getAdapter().getItemCount() == count + 2 && list.canScrollVertically(1));
    }

    private void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] ys = {10, 60, 200, 400, 600};
        // Sends six events: a down at y = 10, moves to 60, 200, 400 and 600, then an up repeating
        // 600, spaced 20 ms apart.
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    @Test
    public void goodsTypeListSortsBySalesAndPriceTabs() throws Exception {
        open("goods_type", "0", "title", "商品区");
        assertEquals("商品区", text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("商品所在地：商品区", text(screen.getWindow().getDecorView(), R.id.shopfood_area));
        assertEquals(Arrays.asList("明川 M1 智能手机 64G", "明川 M1 Pro 智能手机 128G", "Lumo 青春版手机",
                "Breeze 无线蓝牙耳机", "Breeze 便携蓝牙音箱", "安途 降噪头戴耳机"), names(tab(0), 6));
        TabLayout tabs = screen.findViewById(R.id.shopfood_tabs);
        tabs.getTabAt(1).select();
        // The second and third tabs list the same six goods in other orders, so only their first
        // three are compared.
        assertEquals(Arrays.asList("禾田 坚果礼盒 750g", "山野 手工芝麻饼", "Breeze 无线蓝牙耳机"), names(tab(1), 6).subList(0, 3));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("山野 手工芝麻饼", "禾田 原味牛肉干 200g", "Hali 速溶咖啡 30条"), names(tab(2), 6).subList(0, 3));
    }

    @Test
    public void categoryListPagesOnLoadMoreAndRefreshesToPageOne() throws Exception {
        open("id", "1", "title", "数码家电");
        RecyclerView list = tab(0);
        assertEquals("明川 M1 智能手机 64G", names(list, 6).get(0));
        // The second page adds four goods, giving ten in all.
        loadMore(list, 10);
        assertEquals(Arrays.asList("Zephy 保温杯 500ml", "Lumo 充电宝 10000mAh"), names(list, 10).subList(8, 10));
        pullDown(list);
        // After the refresh only page one's six goods remain.
        waitUntil(() -> list.getAdapter().getItemCount() == 6 + 2);
        opensDetail(screen, row(list, 2).itemView, "102");
    }

    @Test
    public void newAreaOrKeywordSearchesFromPageOne() throws Exception {
        open("goods_type", "", "title", "全部");
        RecyclerView list = tab(0);
        names(list, 6);
        loadMore(list, 12);
        screen.findViewById(R.id.shopfood_area).performClick();
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing an area restarts from page one, however many pages were loaded before. This
        // area holds three goods.
        areas.getContentView().findViewById(R.id.pop_relintegrationareas).performClick();
        assertEquals(Arrays.asList("Zephy 保温杯 500ml", "Lumo 充电宝 10000mAh", "禾田 新疆红枣 500g"), names(list, 3));
        assertEquals("商品所在地：积分区", text(screen.getWindow().getDecorView(), R.id.shopfood_area));

        screen.findViewById(R.id.shopfood_area).performClick();
        areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The unlimited area brings back the full first page of six, so the keyword search below
        // starts from a loaded second page.
        areas.getContentView().findViewById(R.id.pop_relunlimitedareas).performClick();
        names(list, 6);
        loadMore(list, 12);
        EditText search = screen.findViewById(R.id.shopfood_edit);
        search.setText("手机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword search also starts again from page one, showing the three goods with this
        // keyword.
        assertEquals(Arrays.asList("明川 M1 智能手机 64G", "明川 M1 Pro 智能手机 128G", "Lumo 青春版手机"), names(list, 3));
    }

    @Test
    public void cartIconAddsTheGoodsOnlyWhenLoggedIn() throws Exception {
        open("goods_type", "3", "title", "积分区");
        RecyclerView list = tab(0);
        names(list, 3);
        // Logged out, the cart icon only shows the login message.
        row(list, 1).itemView.findViewById(R.id.shopfood_itemshop).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.outlogin), ShadowToast.getTextOfLatestToast());

        String user = logIn();
        row(list, 2).itemView.findViewById(R.id.shopfood_itemshop).performClick();
        waitForToast("添加购物车成功");
        // The cart badge counts one goods after the add, and the server holds a single line for
        // goods 115 with count 1.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.bv_unm));
        JsonElement line = server.cart(user).get(0);
        assertEquals(115, line.getAsJsonObject().get("goods_id").getAsInt());
        assertEquals(1, line.getAsJsonObject().get("count").getAsInt());
    }
}
