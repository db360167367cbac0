/*
 * Order detail screen that sets the toolbar title to "订单详情" (order details) and looks up the views
 * for the order status, goods, buyer, invoice and payment summary. Nothing is filled in here, so
 * every view keeps the text and image the layout gives it.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;

public class MyOrderDetailActivity extends BaseAppcompatActivity {
    /**
     * Fields are grouped by screen section: goods and buyer details, invoice information, then
     * order number, time, payment and amounts.
     */
    private TextView order_state,text_goodsname,text_goodsspec,text_money,text_username,
            text_phonenumber,text_useraddress,text_invoicetype,text_sale,text_buyagain,text_type,
    text_usertitle,text_content,text_ordernum, text_ordertime,text_paytype,text_sped,text_goodsmoney,text_spemony,text_freight;
    private ImageView img_pic;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_myorderdetail;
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
        order_state = (TextView) findViewById(R.id.orderdetail_state);
        img_pic = (ImageView) findViewById(R.id.orderdetail_goodspic);
        text_goodsname = (TextView) findViewById(R.id.goods_name);
        text_goodsspec = (TextView) findViewById(R.id.goods_spec);
        text_money = (TextView) findViewById(R.id.goods_money);
        text_username = (TextView) findViewById(R.id.goods_username);
        text_phonenumber = (TextView) findViewById(R.id.goods_userphone);
        text_useraddress = (TextView) findViewById(R.id.goods_useraddress);
        // text_invoicetype and text_type, just below, are both looked up with
        // orderdetail_invoicetype, so they point to the same view and changing one changes what
        // the other shows.
        text_invoicetype = (TextView) findViewById(R.id.orderdetail_invoicetype);
        text_sale = (TextView) findViewById(R.id.apply_sale);
        text_buyagain = (TextView) findViewById(R.id.orderdetail_buyagain);

        text_type = (TextView) findViewById(R.id.orderdetail_invoicetype);
        text_usertitle = (TextView) findViewById(R.id.orderdetail_invoicetitle);
        text_content = (TextView) findViewById(R.id.orderdetail_invoicecontent);

        // Order summary section: number, time, payment method, delivery, and the goods and
        // delivery amounts.
        text_ordernum = (TextView) findViewById(R.id.orderdetail_ordernum);
        text_ordertime = (TextView) findViewById(R.id.orderdetail_ordertime);
        text_paytype = (TextView) findViewById(R.id.orderdetail_orderpay);
        text_sped = (TextView) findViewById(R.id.orderdetail_orderspe);
        text_goodsmoney= (TextView) findViewById(R.id.orderdetail_goodscount);
        text_spemony= (TextView) findViewById(R.id.orderdetail_spemoney);

    }
}
