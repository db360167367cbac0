/*
 * Shows the shipping progress of one order: the goods picture and a vertical list of logistics
 * entries, plus a status label worked out from those entries. The order and goods objects come in
 * as serializable intent extras, and the token is read from SettingHelper. The presenter's
 * logisticslist request is answered through the logisticslist callback. That callback fills the
 * list shared with the adapter and then sets the status text.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.LogisticsAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.GcsBean;
import com.ralrivia.shop.bean.LogisticsBean;
import com.ralrivia.shop.bean.OrderCartBean;
import com.ralrivia.shop.block.LogisticsContract;
import com.ralrivia.shop.block.LogisticsModel;
import com.ralrivia.shop.block.LogisticsPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseAppcompatActivity implements LogisticsContract.View {
    private ImageView img_back, img_head;
    private TextView text_state;
    private RecyclerView recyclerView;
    private LogisticsAdapter logisticsAdapter;
    private LogisticsPresenter logisticsPresenter;
    /**
     * The same list instance is given to the adapter, so it must be changed in place (addAll)
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<LogisticsBean> logisticsBeanslist;
    private OrderCartBean orderCartBean;
    private String token;
    /**
     * Read from the "gcs" extra; it supplies the picture URL for the header image.
     */
    private GcsBean gcs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_logistics;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderCartBean = (OrderCartBean) getIntent().getSerializableExtra("orderCartBean");
        gcs = (GcsBean) getIntent().getSerializableExtra("gcs");
        // An empty string is used when no token has been saved yet.
        token = SettingHelper.getSharedPreferences(this,"token","");
        img_back = (ImageView) findViewById(R.id.logistics_back);
        img_head = (ImageView) findViewById(R.id.logistics_head);
        text_state = (TextView) findViewById(R.id.logistics_state);
        recyclerView = (RecyclerView) findViewById(R.id.logistic_recycleview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        logisticsPresenter = new LogisticsPresenter(new LogisticsModel(), this, SchedulerProvider.getInstance());

        String id = "" + orderCartBean.getId();
        logisticsBeanslist = new ArrayList<>();
        // The adapter is attached while the list is still empty; rows only appear after the
        // presenter's callback adds entries and calls notifyDataSetChanged.
        logisticsAdapter = new LogisticsAdapter(this, logisticsBeanslist);
        recyclerView.setAdapter(logisticsAdapter);
        logisticsPresenter.logisticslist(token, id);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Glide loads the picture asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this)
                .load(gcs.getPicPath())
                .into(img_head);
        //加载商品信息
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logisticslist(List<LogisticsBean> logisticsBeanList) {
        // Entries are appended, so if this callback fires more than once, earlier entries stay in
        // the list.
        logisticsBeanslist.addAll(logisticsBeanList);
        logisticsAdapter.notifyDataSetChanged();
        if (logisticsBeanslist != null && !logisticsBeanslist.isEmpty()) {
            // Status rule: exactly one entry shows "已发货" (shipped). With more entries, the first
            // entry's text decides: if it contains "签收" (signed for) the label is "已签收"
            // (delivered), otherwise "运输中" (in transit). For example, two entries whose first text
            // contains "签收" give "已签收". An empty list leaves the label unchanged.
            if (logisticsBeanslist.size() == 1) {
                text_state.setText("已发货");
            } else if (!logisticsBeanslist.get(0).getContext().contains("签收")) {
                text_state.setText("运输中");
            } else {
                text_state.setText("已签收");
            }
        }
    }
}
