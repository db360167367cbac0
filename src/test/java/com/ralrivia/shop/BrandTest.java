/*
 * Drives the brand screens under Robolectric. The first test reads each brand row's name and
 * whether a letter title is drawn above it, then taps one letter on the side bar and checks where
 * the list lands. The second test opens one brand's goods from its row, then a goods detail from
 * that list. Both tests wait for the list adapter to be set before reading any row.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralrivia.shop.activity.BrandDetailActivity;
import com.ralrivia.shop.activity.BrandListActivity;
import com.ralrivia.shop.view.AZWaveSideBarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** BrandListActivity and BrandDetailActivity. */
public class BrandTest extends BrowseTestBase {

    @Test
    public void brandsListUnderLettersAndTheSideBarJumpsToOne() throws Exception {
        BrandListActivity brands = Robolectric.setupActivity(BrandListActivity.class);
        RecyclerView list = brands.findViewById(R.id.brandlist_recycler);
        waitUntil(() -> list.getAdapter() != null);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        List<String> rows = new ArrayList<>();
        List<Boolean> titled = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i).itemView;
            rows.add(text(row, R.id.brand_itemname));
            // A row starts a letter group when the decoration reserves space above it. Here the
            // fifth row shares the fourth row's letter, so it gets no title.
            titled.add(layout.getTopDecorationHeight(row) > 0);
        }
        assertEquals(Arrays.asList("安途", "Breeze", "承川", "禾田", "Hali", "Lumo", "明川", "山野", "Zephy"), rows);
        assertEquals(Arrays.asList(true, true, true, true, false, true, true, true, true), titled);

        // the side bar shows A B C H L M S Z; touch H
        AZWaveSideBarView bar = brands.findViewById(R.id.brandlist_list);
        list.scrollToPosition(0);
        // Gives each of the eight letters a 20 dp slot, shrunk to an eighth of the bar when the
        // bar is shorter than eight such slots.
        float item = Math.min(20 * brands.getResources().getDisplayMetrics().density, bar.getHeight() / 8f);
        // Centres the eight slots in the bar and aims at the middle of the fourth slot (index 3,
        // H). For example, a 400 px bar with 40 px slots gives y = (400 - 320) / 2 + 40 * 3.5 =
        // 180.
        float y = (bar.getHeight() - item * 8) / 2 + item * 3.5f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is the first brand under H. The jump therefore lands on the row that starts
        // the group, not on the untitled fifth row.
        assertEquals(3, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void brandOpensItsGoodsAndAGoodsItsDetail() throws Exception {
        BrandListActivity brands = Robolectric.setupActivity(BrandListActivity.class);
        RecyclerView list = brands.findViewById(R.id.brandlist_recycler);
        waitUntil(() -> list.getAdapter() != null);
        // Position 6 is the seventh brand in the order asserted above.
        row(list, 6).itemView.performClick();
        Intent intent = started(brands, BrandDetailActivity.class);

        BrandDetailActivity detail = open(BrandDetailActivity.class, intent);
        RecyclerView goods = detail.findViewById(R.id.homefragment_recycycleview);
        // the refresh row, the goods of 明川 and the footer
        waitUntil(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("商品区", text(detail.getWindow().getDecorView(), R.id.toolbar_title));
        // Position 0 is the refresh row, so position 2 is the second of the two goods.
        View second = row(goods, 2).itemView;
        assertEquals("明川 M1 Pro 智能手机 128G", text(second, R.id.shoplist_itemdes));
        // Goods rows in this list hide their price field.
        assertEquals(View.GONE, second.findViewById(R.id.shoplist_itemmoney).getVisibility());
        opensDetail(detail, second, "102");
    }
}
