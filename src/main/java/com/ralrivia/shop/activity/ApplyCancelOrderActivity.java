/*
 * Lets the user write a reason and submit either a return request or a cancellation for one order
 * line, then closes with result code 100 once the server confirms. initView reads the order
 * ("orderCartBean"), the goods line ("gcs") and a mode ("type") from the launching intent. It
 * fills the header views and builds a ReturnOrderPresenter with this activity as its view. onClick
 * picks the presenter call from type, and the presenter answers through returnorder or
 * quxiaoorder, both of which finish the screen.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.GcsBean;
import com.ralrivia.shop.bean.OrderCartBean;
import com.ralrivia.shop.block.ReturnOrderContract;
import com.ralrivia.shop.block.ReturnOrderModel;
import com.ralrivia.shop.block.ReturnOrderPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

public class ApplyCancelOrderActivity extends BaseAppcompatActivity implements ReturnOrderContract.View, View.OnClickListener {
    private ReturnOrderPresenter returnOrderPresenter;
    private TextView text_shopname;
    private TextView text_shopstate;
    private TextView text_goodsname;
    private TextView text_num;
    private TextView text_price;
    private ImageView img_goodspic;
    private OrderCartBean orderCartBean;
    private GcsBean gcsBean;
    private String token;
    private EditText edit_applycontent;
    private Button btn_apply;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_applycancelorder;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("申请取消订单");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        // Both extras must be present. orderCartBean is used below for the store name and status,
        // and gcsBean for the picture, name, price and count, so a missing extra fails here in
        // initView.
        orderCartBean = (OrderCartBean) getIntent().getSerializableExtra("orderCartBean");
        gcsBean=(GcsBean)getIntent().getSerializableExtra("gcs");
        // The token is read once and sent with every presenter request made from onClick.
        token = SettingHelper.getSharedPreferences(this, "token", "");
        text_shopname = (TextView) findViewById(R.id.ordershop_name);
        text_shopstate = (TextView) findViewById(R.id.order_state);
        text_goodsname = (TextView) findViewById(R.id.goods_name);
        text_price = (TextView) findViewById(R.id.goods_price);
        text_num = (TextView) findViewById(R.id.goods_num);
        img_goodspic = (ImageView) findViewById(R.id.goods_head);
        edit_applycontent = (EditText) findViewById(R.id.apply_content);
        btn_apply = (Button) findViewById(R.id.apply_button);
        // type selects the request in onClick: 2 sends return_order and 1 sends quxiaoorder. The
        // default 0, or any other value, makes the button do nothing once the text check passes.
        type=getIntent().getIntExtra("type",0);
        btn_apply.setOnClickListener(this);
        text_shopname.setText(orderCartBean.getStore_name());
        String state = "";
        // Maps the numeric order_status to a display label. A code not listed leaves state empty,
        // so the status view shows blank text, and 50, 60 and 65 all share one label.
        switch (orderCartBean.getOrder_status()) {
            case 0:
                state = "已取消";
                break;
            case 10:
                state = "待付款";
                break;
            case 15:
                state = "线下支付待审核";
                break;
            case 16:
                state = "货到付款待发货";
                break;
            case 20:
                state = "待发货";
                break;
            case 30:
                state = "待收货";
                break;
            case 40:
                state = "已收货";
                break;
            case 45:
                state = "买家申请退货";
                break;
            case 46:
                state = "买家退货中";
                break;
            case 47:
                state = "退货完成,已结束";
                break;
            case 48:
                state = "卖家拒绝退货";
                break;
            case 49:
                state = "退货失败";
                break;
            case 50:
                state = "已结束,不可评价";
                break;
            case 60:
                state = "已结束,不可评价";
                break;
            case 65:
                state = "已结束,不可评价";
                break;
        }
        text_shopstate.setText(state);
        Glide.with(this).load(gcsBean.getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_goodspic);
        text_goodsname.setText(gcsBean.getGoodsName());
        // Price and count are shown after prefixes taken from string resources; for example a
        // price of 12.5 shows as the dollar string followed by 12.5.
        text_price.setText(getResources().getString(R.string.dollar)+gcsBean.getPrice());
        text_num.setText(getResources().getString(R.string.ride) + gcsBean.getCount());
        returnOrderPresenter = new ReturnOrderPresenter(new ReturnOrderModel(), this, SchedulerProvider.getInstance());
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void returnorder(String result) {
        // Result code 100 tells the launching screen that the request went through. quxiaoorder
        // below sets the same code, so the caller cannot tell a return from a cancellation by the
        // code alone.
        setResult(100);
        finish();
    }

    @Override
    public void cancelorder(String result) {

    }

    @Override
    public void quxiaoorder(String result) {
        setResult(100);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.apply_button:
                String edit_str=edit_applycontent.getText().toString();
                // Blank input never reaches the presenter; instead the toast asks the user to fill
                // in the reason.
                if(!TextUtils.isEmpty(edit_str)){
                   if(type==2) {
                       // The numeric order id is passed as a string by concatenating it with an
                       // empty literal.
                       returnOrderPresenter.return_order(token, "" + orderCartBean.getId(), edit_str);
                   }else if(type==1){
                       returnOrderPresenter.quxiaoorder(token, "" + orderCartBean.getId(), edit_str);
                   }
                }else{
                    Toast.makeText(this,"请填写内容",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
