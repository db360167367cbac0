/*
 * Shows the goods of one brand in a two-column grid. initView reads the brand from the
 * "brandItemBean" extra, builds a BrandListPresenter with this activity as its view, and asks for
 * page 1 of that brand's goods. The presenter delivers the page to getbranddetail, which swaps it
 * into the list the adapter reads, or reports failure through getDataFail as a toast.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.BrandDetailAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.BrandItemBean;
import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.Goods;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.block.BrandListContract;
import com.ralrivia.shop.block.BrandListModel;
import com.ralrivia.shop.block.BrandListPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.view.HomeMarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailActivity extends BaseAppcompatActivity implements BrandListContract.View {
    private XRecyclerView xRecyclerView;
    /**
     * The adapter is given this same list instance, so getbranddetail must change it in place
     * rather than replace the reference for notifyDataSetChanged to show the new rows.
     */
    private List<Goods> list = new ArrayList<>();
    private BrandItemBean brandItemBean;
    private BrandListPresenter brandListPresenter;
    private BrandDetailAdapter brandDetailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_fragment;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.homefragment_recycycleview);
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("商品区");
        text_title.setTextColor(getResources().getColor(R.color.black));
        // brandItemBean and the presenter must both be set before initData, which reads the brand
        // id and calls the presenter.
        brandItemBean = (BrandItemBean) getIntent().getSerializableExtra("brandItemBean");
        brandListPresenter = new BrandListPresenter(new BrandListModel(), this, SchedulerProvider.getInstance());
        initData(1);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.addItemDecoration(new HomeMarginDecoration(this));
        // Pull to refresh and load more only close their indicators. No further page is requested,
        // so the grid keeps showing the page loaded in initView.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });
        brandDetailAdapter = new BrandDetailAdapter(this, list);
        xRecyclerView.setAdapter(brandDetailAdapter);
    }

    /**
     * The page number and brand id are sent as strings; page 1 of a brand with id 7 becomes
     * getbranddetail("7", "1").
     */
    private void initData(int currentpage) {
        brandListPresenter.getbranddetail("" + brandItemBean.getId(), currentpage + "");
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void brandlist(BrandListBean brandListBean) {

    }

    @Override
    public void getbranddetail(GoodsList goodsList) {
        // Clearing first means each response replaces the shown goods instead of adding to them.
        list.clear();
        list.addAll(goodsList.getObjs());
        brandDetailAdapter.notifyDataSetChanged();
    }
}
