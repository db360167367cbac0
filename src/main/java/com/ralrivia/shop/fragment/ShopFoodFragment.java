/*
 * Shows a paged goods list in one of two modes chosen by the "id" argument. With an id it loads
 * goods for that id through searchidgoods; without one it searches by keyword and goods type,
 * sorted by a field chosen from the tab title. Pull-to-refresh resets to page 1 and load-more
 * moves to the next page. getDataSuccess replaces the list on page 1 and appends on later pages.
 * editsearch and setgoodstype let the host change the search and restart from page 1. Tapping a
 * row adds that item to the cart when a token is stored, then notifies the registered cart
 * listeners and the host activity.
 */
package com.ralrivia.shop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.adapter.ShopFoodAdapter;
import com.ralrivia.shop.adapter.ShopFoodsAdapter;
import com.ralrivia.shop.base.LazyFragment;
import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.bean.Goods;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.block.SearchFoodContract;
import com.ralrivia.shop.block.SearchFoodModel;
import com.ralrivia.shop.block.SearchGoodsPresenter;
import com.ralrivia.shop.block.TrolleyContract;
import com.ralrivia.shop.block.TrolleyModel;
import com.ralrivia.shop.block.TrolleyPresenter;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.RefreshListener;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopFoodFragment extends LazyFragment implements SearchFoodContract.View, ClickListener, TrolleyContract.View {


    private XRecyclerView xRecyclerView;

    private SearchGoodsPresenter searchGoodsPresenter;
    private TrolleyPresenter trolleyPresenter;

    private ShopFoodAdapter shopFoodAdapter;
    private ShopFoodsAdapter shopFoodsAdapter;
    private Activity activity;
    /**
     * A 1-based page number shared by the loading listener, the search setters and the response
     * handler.
     */
    private int page = 1;
    /**
     * This one list backs whichever adapter is active.
     */
    private List<Goods> list = new ArrayList<>();
    /**
     * Overwritten from the KEY argument in initview; it chooses the sort order.
     */
    private String title = "测试";
    private String id;
    private String goods_type;
    private String keyword; //搜索的文字

    private static final String KEY = "key";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * A null id selects search mode; with a non-null id, goods_type and keyword are not used in
     * loads.
     */
    public static ShopFoodFragment newInstance(String title, String id, String goods_type, String keyword) {
        ShopFoodFragment fragment = new ShopFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("goods_type", goods_type);
        bundle.putString(KEY, title);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopfood;
    }


    @Override
    public void initview() {
        xRecyclerView = (XRecyclerView) mFragment.findViewById(R.id.shopfoodrecycleview);

        id = getArguments().getString("id");
        goods_type = getArguments().getString("goods_type");
        keyword = getArguments().getString("keyword");
        // All arguments are read before the first load, since initLazyLodeData depends on them.
        title = getArguments().getString(KEY);

        searchGoodsPresenter = new SearchGoodsPresenter(new SearchFoodModel(),this, SchedulerProvider.getInstance());
        trolleyPresenter = new TrolleyPresenter(new TrolleyModel(), this, SchedulerProvider.getInstance());

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        // The mode is fixed here, and getDataSuccess notifies the adapter chosen by the same id
        // test.
        if (id != null) {
            shopFoodsAdapter = new ShopFoodsAdapter(activity, list);
            shopFoodsAdapter.setClickListener(this);
            xRecyclerView.setAdapter(shopFoodsAdapter);
        } else {
            shopFoodAdapter = new ShopFoodAdapter(activity, list);
            shopFoodAdapter.setClickListener(this);
            xRecyclerView.setAdapter(shopFoodAdapter);
        }

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the response replaces the list.
                page = 1;
                initLazyLodeData();
            }

            @Override
            public void onLoadMore() {
                Log.d("load", "bbbbb");
                // The page is advanced before the request; getDataSuccess steps it back if that
                // page comes back empty.
                page++;
                initLazyLodeData();
            }
        });

        initLazyLodeData();

    }



    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void InVisibleEvent() {

    }


    /**
     * A new keyword is fetched from page 1.
     */
    public void editsearch(String keyword) {

        this.keyword = keyword;
        page = 1;
        list.clear();
        // getAdapter() reaches whichever adapter this mode uses.
        xRecyclerView.getAdapter().notifyDataSetChanged();

        initLazyLodeData();
    }


    /**
     * Same reset as editsearch, applied to the type filter.
     */
    public void setgoodstype(String goodstype) {
        this.goods_type = goodstype;
        page = 1;
        list.clear();
        xRecyclerView.getAdapter().notifyDataSetChanged();
        initLazyLodeData();
    }

    @Override
    public void initLazyLodeData() {
        if (id != null) {

            // The page is sent as a decimal string, for example page 3 as "3", with an empty
            // second argument.
            searchGoodsPresenter.searchidgoods(id, "", page + "");

        } else {


            // Example: title "销量" gives "goods_salenum", "价格" gives "store_price", and any other
            // title gives "".
            String orderby = "";
            if (title.equals("销量")) {
                orderby = "goods_salenum";
            } else if (title.equals("价格")) {
                orderby = "store_price";
            }

            searchGoodsPresenter.getshopgoods(keyword,page + "" , goods_type, orderby);
        }
    }

    @Override
    public void getDataSuccess(GoodsList goodsList) {

        // Both indicators are stopped, whichever one started the request.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if (goodsList != null && goodsList.getObjs().size() > 0) {


            if (id != null) {

                // Page 1 replaces the list, later pages append.
                if (page == 1) {
                    list.clear();
                    list.addAll(goodsList.getObjs());
                    shopFoodsAdapter.notifyDataSetChanged();

                } else {
                    list.addAll(goodsList.getObjs());
                    shopFoodsAdapter.notifyDataSetChanged();
                }

            } else {

                if (page == 1) {
                    list.clear();
                    list.addAll(goodsList.getObjs());
                    shopFoodAdapter.notifyDataSetChanged();

                } else {
                    list.addAll(goodsList.getObjs());
                    shopFoodAdapter.notifyDataSetChanged();
                }
            }
        } else {

            // An empty or null result adds nothing; a later page goes back one, so the next
            // load-more asks for the same page again.
            if (page > 1) {
                page--;
            }

            // In either case the existing rows are kept and the active adapter is only notified.
            if (list != null && list.size() > 0) {
                if (id != null) {
                    shopFoodsAdapter.notifyDataSetChanged();
                } else {
                    shopFoodAdapter.notifyDataSetChanged();
                }

            } else {
                if (id != null) {
                    shopFoodsAdapter.notifyDataSetChanged();
                } else {
                    shopFoodAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getDataFail(String message) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveTrolley(AddTrolleyBean addTrolleyBean) {
        // This local list holds the listeners registered with RefreshcartHelper, each of which is
        // told to refresh.
        List<RefreshListener> list = RefreshcartHelper.getList();

        for (RefreshListener refreshListener :list){
            refreshListener.refresh();
        }

        // The host is cast to ShopFoodActivity, and its count is updated only when the returned
        // count is positive.
        if (addTrolleyBean.getCount() > 0) {
            ((ShopFoodActivity) activity).showcount(addTrolleyBean.getCount());
        }
        Toast.makeText(activity, "添加购物车成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clicklisnter(int tag, int position) {

        Goods goods = list.get(position);
        // The token is read at click time, so a login made after the view was built is used.
        String token = SettingHelper.getSharedPreferences(activity, "token", "");

        if (token !=null && !token.equals("")){

            // Tag 0 takes the price from getStore_price() and any other tag from getStorePrice();
            // both send quantity "1" and an empty last argument.
            if (tag == 0) {
                trolleyPresenter.savetrolley(token, goods.getId() + "", "1", goods.getStore_price() + "", "");
            } else {
                trolleyPresenter.savetrolley(token, goods.getId() + "", "1", goods.getStorePrice() + "", "");
            }
        }else {
            // Without a token, no request is made and only the outlogin message is shown.
            Toast.makeText(activity,activity.getResources().getString(R.string.outlogin),Toast.LENGTH_SHORT).show();
        }
    }
}
