/*
 * Shows the user's orders as five tabbed pages, each an OrderShopFragment built from a title and a
 * status string from "0" to "4". initView builds the fragments in tab order and hands them, with
 * the titles, to a TabPageIndicatorAdapter on the ViewPager. It then opens the page named by the
 * "position" extra and links the TabLayout to the pager. The five fragment fields are kept so
 * refreshdata can reach whichever page is current. refreshdata runs when the user selects a page
 * and when a started activity returns result code 100.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.TabPageIndicatorAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.fragment.OrderShopFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseAppcompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Pages in tab order; index i here matches mTitles[i] and case i in refreshdata.
     */
    List<Fragment> mFragments;

    /**
     * Direct handles to each page, set once in initView and used by refreshdata to reload the
     * visible one.
     */
    private OrderShopFragment all_fragment;
    private OrderShopFragment pay_fragment;
    private OrderShopFragment sendgoods_fragment;
    private OrderShopFragment getgoods_fragment;
    private OrderShopFragment finish_fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView finds every widget by id
        // in this layout.
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("全部订单");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        tabLayout = (TabLayout) findViewById(R.id.order_tabs);
        viewPager = (ViewPager) findViewById(R.id.order_viewpager);
        mFragments = new ArrayList<>();
        // The array order fixes the page order: each title is passed to its fragment and the whole
        // array goes to the adapter with the fragment list.
        String[] mTitles=new String[]{"全部","待付款","待发货","待收货","已完成"};
        all_fragment = OrderShopFragment.newInstance(mTitles[0], "0");
        mFragments.add(all_fragment);
        pay_fragment = OrderShopFragment.newInstance(mTitles[1], "1");
        mFragments.add(pay_fragment);
        sendgoods_fragment = OrderShopFragment.newInstance(mTitles[2], "2");
        mFragments.add(sendgoods_fragment);
        getgoods_fragment = OrderShopFragment.newInstance(mTitles[3], "3");
        mFragments.add(getgoods_fragment);
        finish_fragment = OrderShopFragment.newInstance(mTitles[4], "4");
        mFragments.add(finish_fragment);
        PagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), viewPager, mFragments, mTitles);
        viewPager.setAdapter(adapter);

        // Callers choose the opening tab with an int extra "position"; without it the first page
        // opens. ViewPager clamps values outside 0..4 into range.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);

        // Registered after setCurrentItem, so opening the starting page does not trigger a reload.
        // After that, every page that becomes current reloads its fragment, so returning to a tab
        // shows fresh data.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshdata();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Linked after the adapter is set, so the tabs take their count and labels from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 reloads only the page now showing, whatever the request code; other
        // pages reload when next selected.
        if(resultCode==100){
            refreshdata();
        }
    }

    private void refreshdata(){
        // Maps the pager index to its fragment by the order pages were added. For example, current
        // item 2 reaches sendgoods_fragment, the third page; any index outside 0..4 matches no
        // case and does nothing.
        switch (viewPager.getCurrentItem()){
            case 0:
                if(all_fragment!=null){
                    all_fragment.refreshData();
                }
                break;
            case 1:
                if(pay_fragment!=null){
                    pay_fragment.refreshData();
                }
                break;
            case 2:
                if(sendgoods_fragment!=null){
                    sendgoods_fragment.refreshData();
                }
                break;
            case 3:
                if(getgoods_fragment!=null){
                    getgoods_fragment.refreshData();
                }
                break;
            case 4:
                if(finish_fragment!=null){
                    finish_fragment.refreshData();
                }
                break;
        }
    }
}
