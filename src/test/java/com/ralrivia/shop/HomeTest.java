/*
 * Drives the home and category tabs of a freshly launched MainActivity under Robolectric and
 * checks what they show and which screen each tap starts. Each test waits for a tab's adapters to
 * reach a known item count before it indexes rows, so the positions used below depend on that
 * count. The home list is read as one refresh row, one header, five floors and one footer, which
 * puts floor i at adapter position i + 2.
 */
package com.ralrivia.shop;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.ralrivia.shop.activity.BrandListActivity;
import com.ralrivia.shop.activity.GoodsDetailActivity;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.fragment.OrderFragment;
import com.ralrivia.shop.view.CircleIndicator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the category tab of MainActivity. */
public class HomeTest extends BrowseTestBase {
    private MainActivity main;

    @Before
    public void openMain() {
        // setup() takes the activity through create, start and resume, so its views exist before a
        // test touches them; @Before builds a new activity for every test.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the home list only once it holds 8 rows, so positions 0 and 1 are the refresh row
     * and the header, and floors can be indexed at positions 2 to 6.
     */
    private RecyclerView home() throws Exception {
        RecyclerView home = main.findViewById(R.id.homefragment_recycycleview);
        // the refresh row, the header, five floors and the footer
        waitUntil(() -> home.getAdapter().getItemCount() == 8);
        return home;
    }

    @Test
    public void bannerAdsPageThemselvesWithTheirDots() throws Exception {
        // Called only for its wait, so the header's pager and dots have been bound before they are
        // read.
        home();
        ViewPager banner = main.findViewById(R.id.header_viewpager);
        CircleIndicator dots = main.findViewById(R.id.indicator_default);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, (int) ReflectionHelpers.getField(dots, "mCount"));
        // The page expected after each advance: the pager moves forward and wraps from the last
        // page back to 0. With idles of 6000, 3000 and 3000 ms, page 1 is checked at 6000 ms, page
        // 2 at 9000 ms and page 0 at 12000 ms.
        int[] pages = {1, 2, 0};
        for (int page : pages) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(page == 1 ? 6000 : 3000));
            assertEquals(page, banner.getCurrentItem());
            // The indicator's private mCurrent, read by reflection, must follow the pager on every
            // step.
            assertEquals(page, (int) ReflectionHelpers.getField(dots, "mCurrent"));
        }
    }

    @Test
    public void fiveFloorTypesShowAndTheirGoodsOpenTheirDetail() throws Exception {
        RecyclerView home = home();
        String[] titles = {"热卖推荐", "数码好物", "美味零食", "精选家电", "积分兑换"};
        // Each floor type shows exactly one of these containers: floor i shows parts[i] and hides
        // the other four, so the first floor shows only layout_one.
        int[] parts = {R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.home_item_recycleview};
        View[] floors = new View[5];
        for (int i = 0; i < 5; i++) {
            floors[i] = row(home, i + 2).itemView;
            assertEquals(titles[i], text(floors[i], R.id.homeitem_title));
            for (int part : parts) {
                // The floor title is the assertion message, so a failure names the floor.
                assertEquals(titles[i], part == parts[i], floors[i].findViewById(part).getVisibility() == View.VISIBLE);
            }
        }
        row(home, 2);
        GridView one = floors[0].findViewById(R.id.layout_one);
        assertEquals(4, one.getAdapter().getCount());
        // Clicks the third cell (position 2, id 2), which must start the detail screen for goods
        // 101.
        one.performItemClick(null, 2, 2);
        started(main, GoodsDetailActivity.class, "id", "101");

        row(home, 3);
        opensDetail(main, row(floors[1].findViewById(R.id.home_item_headrecycle), 1).itemView, "102");
        row(home, 4);
        assertEquals(2, ((GridView) floors[2].findViewById(R.id.home_item_layout)).getAdapter().getCount());
        opensDetail(main, row(floors[2].findViewById(R.id.home_item_tworecycle), 3).itemView, "112");
        row(home, 5);
        opensDetail(main, floors[3].findViewById(R.id.home_item_forpic), "107");
        opensDetail(main, ((ViewGroup) floors[3].findViewById(R.id.home_item_four_)).getChildAt(1), "106");
        opensDetail(main, row(floors[3].findViewById(R.id.home_item_four__), 2).itemView, "103");
        row(home, 6);
        opensDetail(main, row(floors[4].findViewById(R.id.home_item_recycleview), 1).itemView, "115");
        // Rebinding every row must not stack decorations: after a full refresh the fifth floor's
        // inner list still has exactly one.
        home.getAdapter().notifyDataSetChanged();
        assertEquals(1, ((RecyclerView) row(home, 6).itemView.findViewById(R.id.home_item_recycleview)).getItemDecorationCount());
    }

    @Test
    public void headerEntriesOpenGoodsListsAndBrands() throws Exception {
        home();
        int[] entries = {R.id.base_btnright, R.id.header_shop, R.id.header_integral, R.id.header_recommend, R.id.header_all};
        // The extras expected for the entry at the same index, goods_type then title; an empty
        // string means that extra must be empty, as for base_btnright.
        String[][] extras = {{"", ""}, {"0", "商品区"}, {"3", "积分区"}, {"", "推荐专区"}, {"", "全部"}};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            started(main, ShopFoodActivity.class, "goods_type", extras[i][0], "title", extras[i][1]);
        }
        main.findViewById(R.id.header_brand).performClick();
        started(main, BrandListActivity.class);

        main.<EditText>findViewById(R.id.home_edit).setText("手机");
        main.findViewById(R.id.home_search).performClick();
        ShopFoodActivity found = open(ShopFoodActivity.class, started(main, ShopFoodActivity.class, "keyword", "手机"));
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment of the first page.
        RecyclerView list = found.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.shopfood_viewpager + ":0").getView().findViewById(R.id.shopfoodrecycleview);
        // the refresh row, the three phones and the footer
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void categoryTabFillsTheGridOfThePickedCategory() throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_type)).setChecked(true);
        // Runs the work that the tab switch posted to the main looper, so the category fragment's
        // views are attached.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView left = main.findViewById(R.id.order_type);
        RecyclerView grid = main.findViewById(R.id.order_goods);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("手机", text(row(grid, 0).itemView, R.id.order_rightitemtext));

        // Picking the second category must reload the grid with that category's two goods.
        row(left, 1).itemView.performClick();
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("茶叶冲饮", text(row(grid, 1).itemView, R.id.order_rightitemtext));
        row(grid, 1).itemView.performClick();
        started(main, ShopFoodActivity.class, "id", "22", "title", "茶叶冲饮");

        // a rebuilt view asks for the categories again and shows the first one's goods
        OrderFragment tab = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("TAG2");
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // synchronously; views fetched earlier are stale, so the grid is looked up again through
        // tab.getView().
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView rebuilt = tab.getView().findViewById(R.id.order_goods);
        waitUntil(() -> rebuilt.getAdapter().getItemCount() == 3);
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.order_type)).getAdapter().getItemCount());
    }
}
