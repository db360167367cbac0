/*
 * Lists all brands in one alphabetically indexed list with a letter side bar. initView sets up the
 * list, wires the side bar to jump to the first brand under the touched letter, and asks the
 * presenter for the brand list. The presenter answers in brandlist, which flattens the grouped
 * response and tags each brand with a sort letter from the pinyin of its name. It then feeds the
 * letters to the side bar and only after that creates the adapter.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.BrandListAdapter;
import com.ralrivia.shop.base.AZItemEntity;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.BrandBean;
import com.ralrivia.shop.bean.BrandItemBean;
import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.block.BrandListContract;
import com.ralrivia.shop.block.BrandListModel;
import com.ralrivia.shop.block.BrandListPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.PinyinUtils;
import com.ralrivia.shop.view.AZTitleDecoration;
import com.ralrivia.shop.view.AZWaveSideBarView;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseAppcompatActivity implements BrandListContract.View {
    private RecyclerView mRecyclerView;
    private AZWaveSideBarView mBarList;
    /**
     * Collects the brands from every group of the response; brandlist appends to it and never
     * clears it.
     */
    private List<BrandItemBean> brandBeans = new ArrayList<>();
    private BrandListAdapter brandListAdapter;
    private BrandListPresenter brandListPresenter;
    /**
     * Holds one letter per brand, in brand order, and is what the side bar is initialised with.
     * Letters may repeat and may be characters outside A to Z.
     */
    private List<String> letterlist=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brandlist;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title=(TextView)findViewById(R.id.toolbar_title);
        settext("品牌专区");
        initToolBar(R.drawable.arrow_right);
        text_title.setTextColor(getResources().getColor(R.color.black));
        mRecyclerView = (RecyclerView) findViewById(R.id.brandlist_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));
        mBarList = (AZWaveSideBarView) findViewById(R.id.brandlist_list);
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int position = brandListAdapter.getSortLettersFirstPosition(letter);
                // A result of -1 is treated as no match and leaves the list where it is.
                if (position != -1) {
                    //这里由于使用的linearlayoutManager
                    //直接滚动的是没有item的decoration的，所以我们还是老规矩直接移动最上面才能看见item的decoration
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
        brandListPresenter = new BrandListPresenter(new BrandListModel(), this, SchedulerProvider.getInstance());
        brandListPresenter.brandlist();
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void brandlist(BrandListBean brandListBean) {
        // Brands arrive grouped. Groups with an empty brand_list are skipped, and the rest are
        // joined in response order.
        List<BrandBean> list = brandListBean.getAll_list();
        for (BrandBean brandBean : list) {
            if (brandBean.getBrand_list().size() > 0) {
                brandBeans.addAll(brandBean.getBrand_list());
            }
        }
        // fillData must run before mBarList.initData because it is what fills letterlist.
        List<AZItemEntity<BrandItemBean>> azitemlist = fillData(brandBeans);
        mBarList.initData(letterlist);
        brandListAdapter=new BrandListAdapter(this,azitemlist);
        mRecyclerView.setAdapter(brandListAdapter);
        mBarList.invalidate();
    }

    @Override
    public void getbranddetail(GoodsList goodsList) {

    }

    /**
     * Wraps each brand in an AZItemEntity whose sort letter is the upper-cased first character of
     * its name's pinyin. A name whose pinyin begins with "b" gets "B", and one beginning with a
     * digit gets "#". Input order is kept, since nothing is sorted here, and if getPingYin returns
     * an empty string, substring(0, 1) throws.
     */
    private List<AZItemEntity<BrandItemBean>> fillData(List<BrandItemBean> date) {
        List<AZItemEntity<BrandItemBean>> sortList = new ArrayList<>();
        for (BrandItemBean aDate : date) {
            AZItemEntity<BrandItemBean> item = new AZItemEntity<>();
            item.setValue(aDate);
            //汉字转换成拼音
            String letters = PinyinUtils.getPingYin(aDate.getName()).substring(0, 1).toUpperCase();
            // The raw first character is recorded before the A to Z check, so the side bar gets a
            // digit or symbol as it is rather than "#".
            letterlist.add(letters);
            if (letters.matches("[A-Z]")) {
                item.setSortLetters(letters.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            sortList.add(item);
        }
        return sortList;
    }
}
