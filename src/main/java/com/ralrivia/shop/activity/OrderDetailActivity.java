/*
 * Shows a checkout summary for the goods named by the "goods_ids" and "sc_ids" extras and places
 * the order. Loading is a chain of presenter callbacks: initView asks PayPresenter for the user's
 * address with the stored token, and app_user_address saves it and requests the settlement for its
 * area id. jiesuan then fills the list, preselects a transport per item and shows the total.
 * Picking another address in GoodsAddressActivity repeats the settlement request. The buy button
 * joins the settlement data into strings for create_orderid, and getDataSuccess notifies every
 * registered RefreshListener before opening OrderActivity.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.CartShopAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.bean.ScBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.bean.ShoppingGoodsBean;
import com.ralrivia.shop.bean.cart_transBean;
import com.ralrivia.shop.block.PayContract;
import com.ralrivia.shop.block.PayModel;
import com.ralrivia.shop.block.PayPresenter;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.RefreshListener;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseAppcompatActivity implements View.OnClickListener, PayContract.View,CartClickListener {

    private GoodsDetailBean goodsDetailBean;
    private LinearLayout layout_address;
    private RecyclerView recyclerView;
    private CartShopAdapter cartShopAdapter;
    /**
     * Backing list shared with cartShopAdapter; jiesuan refills it in place so the adapter sees
     * the new rows on notifyDataSetChanged.
     */
    private List<ScBean> scBeanList = new ArrayList<>();
    private TextView text_sale;
    private AddressBean addressBean;
    private PayPresenter payPresenter;
    private TextView text_buyagain;
    /**
     * Taken from the intent unchanged and resent with every settlement request, both at load and
     * after an address change.
     */
    private String goods_ids;
    private String sc_ids;
    /**
     * Latest settlement result; the buy button does nothing until jiesuan has set it.
     */
    private ScListBean scListBean;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("订单详情");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        goods_ids = getIntent().getStringExtra("goods_ids");
        sc_ids = getIntent().getStringExtra("sc_ids");
        // Read once here and reused by every request; if no token is stored, the empty default is
        // sent.
        token = SettingHelper.getSharedPreferences(this, "token", "");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        text_sale = (TextView) findViewById(R.id.apply_sale);
        text_buyagain = (TextView) findViewById(R.id.orderdetail_buyagain);
        recyclerView = (RecyclerView) findViewById(R.id.orderdetail_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Added as the adapter's header, so the address row scrolls with the goods; its click
        // target is looked up inside this header, not the activity layout.
        View header = LayoutInflater.from(this).inflate(R.layout.cartshop_header, recyclerView, false);
        cartShopAdapter = new CartShopAdapter(this, scBeanList);
        cartShopAdapter.setCartClickListener(this);
        cartShopAdapter.addHeaderView(header);
        recyclerView.setAdapter(cartShopAdapter);
        goodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsDetailBean");
        layout_address = (LinearLayout) header.findViewById(R.id.orderdetail_address);
        recyclerView = (RecyclerView) findViewById(R.id.orderdetail_recycleview);
        // The presenter answers through this activity's PayContract.View methods:
        // app_user_address, jiesuan, getDataSuccess and getDataFail.
        payPresenter = new PayPresenter(new PayModel(), OrderDetailActivity.this, SchedulerProvider.getInstance());
        layout_address.setOnClickListener(this);
        text_buyagain.setOnClickListener(this);
        // Starts the load chain; the settlement is not requested until this address arrives.
        payPresenter.app_user_address(token);


    }

    @Override
    public void onClick(View v) {
        // Accumulators for the order request, rebuilt on every click so a repeated tap sends
        // freshly built strings.
        String store_id = "";
        String transports = "";
        String ship_prices = "";
        String goodsids = "";
        String msgs = "";
        switch (v.getId()) {
            case R.id.orderdetail_buyagain:
                if (scListBean != null) {
                    for (ScBean scBean : scListBean.getScList()) {
                        // Each id is followed by a comma, so the list keeps a trailing comma;
                        // stores 3 and 5 give "3,5,".
                        store_id += scBean.getStore_id() + ",";
                        List<ShoppingGoodsBean> goodsBeans = scBean.getGc_list();
                        for (ShoppingGoodsBean goodsBean : goodsBeans) {
                            goodsids +=  goodsBean.getGoods_id() + ",";
                            msgs += goodsBean.getGoods_id() + ":" + goodsBean.getMsg() + ";";
                            List<cart_transBean> cart_transBeans = goodsBean.getCart_trans();
                            for (cart_transBean cart_transBean : cart_transBeans) {
                                // Only checked options are sent, as goodsId:key; and
                                // goodsId:value; pairs. For example, goods 7 with key k and value
                                // 10 adds "7:k;" to transports and "7:10;" to ship_prices.
                                if (cart_transBean.isIscheck()) {
                                    transports += goodsBean.getGoods_id() + ":" + cart_transBean.getKey() + ";";
                                    ship_prices += goodsBean.getGoods_id() + ":" + cart_transBean.getValue() + ";";
                                }
                            }
                        }
                    }
                    // The address id comes from the address last loaded or picked, so an address
                    // must be known before the order is created.
                    payPresenter.create_orderid(goodsids,token,store_id,addressBean.getId()+"",transports,ship_prices,msgs);
                }
                break;
            case R.id.orderdetail_address:
                Intent intent = new Intent(this, GoodsAddressActivity.class);
                // Request code 1 is matched in onActivityResult, which accepts the pick only with
                // result code 200.
                startActivityForResult(intent, 1);
                break;

        }
    }

    @Override
    public void add_remove_goods_cart(AddRemoveGoodsBean addRemoveGoodsBean) {

    }

    @Override
    public void getDataSuccess() {
        // Every listener registered with RefreshcartHelper refreshes before the order list opens.
        List<RefreshListener> list  = RefreshcartHelper.getList();
        for(RefreshListener refreshListener :list){
            refreshListener.refresh();
        }
        Intent intent = new Intent(this,OrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goods_cart(List<CartShopBean> cartShopBeanList) {

    }

    @Override
    public void app_user_address(AddressBean addressBean) {
        this.addressBean = addressBean;
        // The settlement depends on the address's area, so it is requested only once the address
        // is known; app_jiesuan2 answers in jiesuan.
        payPresenter.app_jiesuan2(token, addressBean.getArea_id() + "",goods_ids,sc_ids);
    }

    @Override
    public void jiesuan(ScListBean scListBean) {
        this.scListBean = scListBean;
        scBeanList.clear();
        scBeanList.addAll(scListBean.getScList());
        // Preselect the first transport option of every goods item
        for (ScBean scBean : scListBean.getScList()) {
            for (ShoppingGoodsBean shoppingGoodsBean : scBean.getGc_list()) {
                // Items with an empty option list get no selection, so they add nothing to
                // transports or ship_prices when the order is built.
                for (cart_transBean cart_transBean : shoppingGoodsBean.getCart_trans()) {
                    cart_transBean.setIscheck(true);
                    break;
                }
            }
        }
        // The adapter receives the address before the redraw so the header and rows render with
        // it.
        cartShopAdapter.setAddressBean(addressBean);
        cartShopAdapter.notifyDataSetChanged();
        text_sale.setText(scListBean.getAll_total_price() + "");
    }

    @Override
    public void update_paypwd(String result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 200) {
            // The chosen address replaces the current one, and the settlement is reloaded for its
            // area, which refreshes the list and the total.
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            payPresenter.app_jiesuan2(token, addressBean.getArea_id() + "",goods_ids,sc_ids);
        }
    }

    @Override
    public void clicklisnter(int tag, Object object) {
        List list = (List) object;
    }
}
