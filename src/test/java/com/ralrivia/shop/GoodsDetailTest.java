/*
 * Checks the goods detail screen's four sections: header, praise, description and recommended
 * goods. It also checks how the section tabs scroll the list and how the quantity buttons behave.
 * The last test opens three browsing screens with unknown ids and expects the server's error
 * message as a toast. Activities are opened from intents built here, and each test waits for the
 * section list's adapter before reading rows.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrivia.shop.activity.BrandDetailActivity;
import com.ralrivia.shop.activity.GoodsDetailActivity;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.bean.BrandItemBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GoodsDetailActivity, and the server's message when a browsing request fails. */
public class GoodsDetailTest extends BrowseTestBase {

    private static Intent intent(Class<?> screen, String name, Serializable value) {
        // Takes a Serializable so the same helper carries both plain id strings and a
        // BrandItemBean.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(name, value);
    }

    private GoodsDetailActivity detail(String id) throws Exception {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent(GoodsDetailActivity.class, "id", id));
        RecyclerView sections = detail.findViewById(R.id._recycycleview);
        waitUntil(() -> sections.getAdapter() != null);
        return detail;
    }

    @Test
    public void detailShowsHeaderPraiseDescriptionAndRecommendedGoods() throws Exception {
        GoodsDetailActivity detail = detail("104");
        RecyclerView sections = detail.findViewById(R.id._recycycleview);
        View header = row(sections, 0).itemView;
        assertEquals("Breeze 无线蓝牙耳机", text(header, R.id.goodsdetail_name));
        assertEquals("¥199.00", text(header, R.id.goodsdetail_money));
        // The stock is the stand-in's current one, which orders placed by other tests lower.
        assertTrue(post("app/show_goods_detaile.htm", "id", "104").contains("\"goods_inventory\":" + text(header, R.id.goodsdetail_losenum) + ","));
        assertEquals("明川数码旗舰店", text(header, R.id.goodsdetail_shopname));
        // The header's image pager holds two pages for this goods.
        assertEquals(2, ((ViewPager) header.findViewById(R.id.goodsdetail_viewpager)).getAdapter().getCount());

        View praise = row(sections, 1).itemView;
        assertEquals("100%好评(2)", text(praise, R.id.goodsdetail_praisenum));
        assertEquals("音质不错", text(praise, R.id.goodsdetail_headerpraisentone));
        assertEquals("戴久了耳朵有点疼", text(praise, R.id.goodsdetail_headerpraisenttwo));

        WebView web = row(sections, 2).itemView.findViewById(R.id.goodsdetail_webview);
        // The description section renders its HTML with loadDataWithBaseURL, so the check reads
        // the data last given to the WebView.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>蓝牙 5.0，续航 24 小时。</p>"));

        RecyclerView recommended = row(sections, 3).itemView.findViewById(R.id.goodsdetailcontent_recycleview);
        // The recommended list holds four goods; the third opens goods 115.
        assertEquals(4, recommended.getAdapter().getItemCount());
        View third = row(recommended, 2).itemView;
        assertEquals("Lumo 充电宝 10000mAh", text(third, R.id.shoplist_itemdes));
        opensDetail(detail, third, "115");
    }

    @Test
    public void tabsJumpToTheirSectionsAndQuantityStaysAtLeastOne() throws Exception {
        GoodsDetailActivity detail = detail("101");
        RecyclerView sections = detail.findViewById(R.id._recycycleview);
        LinearLayoutManager layout = (LinearLayoutManager) sections.getLayoutManager();
        int[] tabs = {R.id.goodsdetail_recomment, R.id.goodsdetail_detail, R.id.goodsdetail_praise, R.id.goodsdetail_goods};
        int[] marks = {R.id.goodsdetail_recommentview, R.id.goodsdetail_detailview, R.id.goodsdetail_praiseview, R.id.goodsdetail_goodsview};
        for (int i = 0; i < tabs.length; i++) {
            detail.findViewById(tabs[i]).performClick();
            // Runs the main looper for a second of virtual time, so the scroll started by the tab
            // can settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The tabs map to sections in reverse order. The first tab brings section 3 to the top
            // and the last brings section 0, the header.
            assertEquals(3 - i, layout.findFirstVisibleItemPosition());
            for (int j = 0; j < marks.length; j++) {
                // Only the mark under the clicked tab is visible; the other three are hidden.
                assertEquals(i == j, detail.findViewById(marks[j]).getVisibility() == View.VISIBLE);
            }
        }

        View header = row(sections, 0).itemView;
        TextView count = header.findViewById(R.id.goodsdetail_inputnum);
        header.findViewById(R.id.goodsdetail_header_add).performClick();
        assertEquals("2", count.getText().toString());
        header.findViewById(R.id.goodsdetail_header_minus).performClick();
        // The second minus would go below one. The count stays at 1 and the refusal toast is
        // shown.
        header.findViewById(R.id.goodsdetail_header_minus).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals("请输入准确数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failingRequestsShowTheServersMessage() throws Exception {
        open(GoodsDetailActivity.class, intent(GoodsDetailActivity.class, "id", "999"));
        waitForToast("商品不存在");
        open(ShopFoodActivity.class, intent(ShopFoodActivity.class, "id", "99"));
        waitForToast("分类不存在");
        // A brand with id 99 that the server does not know. The detail screen receives it as the
        // brandItemBean extra.
        BrandItemBean unknown = new Gson().fromJson("{\"id\": 99, \"name\": \"无\"}", BrandItemBean.class);
        open(BrandDetailActivity.class, intent(BrandDetailActivity.class, "brandItemBean", unknown));
        waitForToast("品牌不存在");
    }
}
