/*
 * Shows one tab of the user's orders, filtered by an order-state code derived from the "id"
 * argument, and pays for an order through the Alipay SDK. A load maps id to a state code and asks
 * OrderListPresenter for orders using the stored token; the response keeps only orders that
 * contain goods. Tapping a row with tag 0 records the order, makes sure two runtime permissions
 * are granted (asking for them if not), then asks PayGoodsPresenter for the order info. The
 * paygoods callback passes that info to payV2, which runs the payment on a background thread and
 * posts the result to mHandler. A success status there reloads the list.
 */
package com.ralrivia.shop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.OrderShopAdapter;
import com.ralrivia.shop.base.LazyFragment;
import com.ralrivia.shop.bean.OrderCartBean;
import com.ralrivia.shop.bean.OrderCartListBean;
import com.ralrivia.shop.block.OrderListContract;
import com.ralrivia.shop.block.OrderListModel;
import com.ralrivia.shop.block.OrderListPresenter;
import com.ralrivia.shop.block.PayGoodsContract;
import com.ralrivia.shop.block.PayGoodsModel;
import com.ralrivia.shop.block.PayGoodsPresenter;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.AuthResult;
import com.ralrivia.shop.util.PayResult;
import com.ralrivia.shop.util.SettingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderShopFragment extends LazyFragment implements OrderListContract.View, ClickListener,PayGoodsContract.View {

    private Activity activity;
    /**
     * Bundle key under which newInstance stores the title.
     */
    private static final String KEY = "key";
    /**
     * Expected to be "1" to "4"; initLazyLodeData maps it to a state code.
     */
    private String id;

    private XRecyclerView xRecyclerView;
    private OrderShopAdapter orderShopAdapter;
    private OrderListPresenter orderListPresenter;
    private List<OrderCartBean> list = new ArrayList<>();
    private String token;
    /**
     * Keeps the last state code across loads.
     */
    String order_states = "";

    private PayGoodsPresenter payGoodsPresenter;

    /**
     * The order last tapped; set before the permission check and read again when the permission
     * result arrives.
     */
    private OrderCartBean orderCartBean;



    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map is sent through mHandler so that toasts and reloads run on the
                // handler's thread rather than the payment thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reloads the list with the same state filter.
                        initLazyLodeData();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付失败: " + payResult, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when both the status and the result
                    // code match.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity, "授权成功: " + authResult, Toast.LENGTH_LONG).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity, "授权失败: " + authResult, Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopfood;
    }


    @Override
    public void initview() {
        // Requires arguments holding "id", as newInstance provides.
        id = getArguments().getString("id");

        // The token is read once here, with an empty string when none is stored.
        token = SettingHelper.getSharedPreferences(activity, "token", "");

        xRecyclerView = (XRecyclerView) mFragment.findViewById(R.id.shopfoodrecycleview);

        orderListPresenter = new OrderListPresenter(new OrderListModel(),this, SchedulerProvider.getInstance());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        orderShopAdapter = new OrderShopAdapter(activity, list);
        orderShopAdapter.setClickListener(this);
        xRecyclerView.setAdapter(orderShopAdapter);

        payGoodsPresenter = new PayGoodsPresenter(new PayGoodsModel(), this, SchedulerProvider.getInstance());

        // Pull-to-refresh reloads the whole list; load-more does no paging and just ends its
        // indicator.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initLazyLodeData();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });

        // The first load starts here; refresh, refreshData and a successful payment load again.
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
     * id selects the order state and title is stored under KEY.
     */
    public static OrderShopFragment newInstance(String title, String id) {
        OrderShopFragment fragment = new OrderShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The list is emptied on screen before the request, so stale orders are not shown while it is
     * pending.
     */
    public void refreshData() {
        list.clear();
        orderShopAdapter.notifyDataSetChanged();
        initLazyLodeData();
    }


    @Override
    public void initLazyLodeData() {


        // Example: id "2" gives order_states "20". An id outside "1" to "4" matches no case and
        // keeps the previous value, which is "" at first.
        switch (id){
            case "1":
                order_states = "10";
                break;
            case "2":
                order_states = "20";
                break;
            case "3":
                order_states = "30";
                break;
            case "4":
                order_states = "40";
                break;
        }

        // Results arrive in getDataSuccess or getDataFail.
        orderListPresenter.order(token,order_states);
    }

    @Override
    public void getDataSuccess(OrderCartListBean orderCartListBean) {
        // Each response replaces the whole list and stops the pull-to-refresh indicator.
        list.clear();
        xRecyclerView.refreshComplete();
        for (OrderCartBean orderCartBean : orderCartListBean.getObjs()) {
            // Orders whose getGcs() list is empty are dropped.
            if (orderCartBean.getGcs().size() > 0) {
                list.add(orderCartBean);
            }
        }

        orderShopAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String message) {
        // The refresh indicator is stopped on failure too, so the list does not stay in its
        // loading state.
        xRecyclerView.refreshComplete();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void paygoods(String orderInfo) {
        // The order info from the presenter goes straight to the payment flow.
        payV2(orderInfo);
    }

    @Override
    public void clicklisnter(int tag, int position) {

        // position indexes list. The order is stored for every tag, but only tag 0 starts payment.
        orderCartBean = list.get(position);
        if (tag == 0) {
            requestPermission();
        }
    }


    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private void requestPermission() {
        // Both permissions must already be granted to pay at once; if either is missing, both are
        // requested.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            payGoodsPresenter.paygoods(token, orderCartBean.getOrder_id());
        } else {
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:

                // An empty result, as when the request is interrupted, is treated as a refusal.
                if (grantResults.length == 0) {
                    Toast.makeText(activity, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启", Toast.LENGTH_LONG).show();
                    return;
                }
                // Any single denied permission stops the payment.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(activity, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // 权限通过, 执行支付宝 SDK 操作
                payGoodsPresenter.paygoods(token, orderCartBean.getOrder_id());
                break;
            default:
                break;
        }
    }

}
