/*
 * Shows the user's saved shipping addresses in a vertical list and lets them add, edit or delete
 * entries. The address list is requested through AddressPresenter using a token from shared
 * preferences, and getDataSuccess refills the list the adapter shares. Adapter callbacks arrive in
 * clicklisnter, which either sends a delete request or opens ManageAddressActivity with the chosen
 * address. The add button also opens ManageAddressActivity. Coming back from that screen with
 * result code 2 reloads the list. A delete is a two-step exchange: clicklisnter sends the row's
 * id, and deletesuccess later removes the row with that id locally.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.GoodsAdddressAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.block.AddressContract;
import com.ralrivia.shop.block.AddressModel;
import com.ralrivia.shop.block.AddressPresenter;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsAddressActivity extends BaseAppcompatActivity implements AddressContract.View, View.OnClickListener, ClickListener {
    private TextView text_title;
    private RecyclerView recyclerView;
    private GoodsAdddressAdapter goodsAdddressAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place (cleared and refilled, or one
     * entry removed), so the adapter's reference stays valid and only needs notifyDataSetChanged.
     */
    private List<AddressBean> list = new ArrayList<>();
    private AddressPresenter addressPresenter;
    private TextView addaddress_text;
    private String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_goodsaddress;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("收货地址管理");
        initToolBar(R.drawable.arrow_right);
        text_title.setTextColor(getResources().getColor(R.color.black));
        recyclerView = (RecyclerView) findViewById(R.id._recycycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addaddress_text = (TextView) findViewById(R.id.goodsaddress_add);
        addressPresenter = new AddressPresenter(new AddressModel(), this, SchedulerProvider.getInstance());
        goodsAdddressAdapter = new GoodsAdddressAdapter(this, list);
        goodsAdddressAdapter.setClickListener(this);
        recyclerView.setAdapter(goodsAdddressAdapter);
        // Token read from shared preferences, with an empty default. It is passed unchanged to
        // every presenter request on this screen.
        token = SettingHelper.getSharedPreferences(this, "token", "");
        addaddress_text.setOnClickListener(this);
        loadData(token);
    }

    private void loadData(String token) {
        addressPresenter.addresslist(token);
    }

    @Override
    public void getDataSuccess(List<AddressBean> lists) {
        // Clearing before addAll makes a reload after returning from the edit screen replace the
        // rows instead of appending duplicates.
        list.clear();
        list.addAll(lists);
        goodsAdddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveaddresssucess() {

    }

    @Override
    public void getarea(List<AreaBean> list) {

    }

    @Override
    public void deletesuccess(String mulitId) {
        for (AddressBean addressBean : list) {
            if ((addressBean.getId() + "").equals(mulitId)) {
                list.remove(addressBean);
                break;
            }
        }
        goodsAdddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goodsaddress_add) {
            Intent intent = new Intent(this, ManageAddressActivity.class);
            // Request code 100 is matched in onActivityResult. The add flow and the edit flow both
            // use it, so either can trigger a reload.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with a result code of 2 reloads the list. Any other result, including
        // backing out, leaves the current rows as they are.
        if (requestCode == 100 && resultCode == 2) {
            loadData(token);
        }
    }

    @Override
    public void clicklisnter(int tag, int position) {
        AddressBean addressBean = list.get(position);
        // Tag 0 from the adapter means delete. Any other tag opens the edit screen and passes the
        // selected AddressBean as the serializable extra "addressbean".
        if (tag == 0) {
            //删除地址
            addressPresenter.address_del(addressBean.getId() + "", token);
        } else {
            //跳转到具体地址修改界面
            Intent intent = new Intent(this, ManageAddressActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("addressbean", addressBean);
            intent.putExtras(b);
            startActivityForResult(intent, 100);
        }
    }
}
