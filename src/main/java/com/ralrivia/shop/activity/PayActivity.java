/*
 * Shows the payment screen: an amount, a pay button, a password input and three payment-method
 * rows. All clicks go to onClick. Tapping a method row marks its image with the finish_over
 * drawable and resets the other two images to finish. After any tap, exactly one method looks
 * selected; before the first tap, the images look as the layout defines them.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.view.PayPsdInputView;

public class PayActivity extends BaseAppcompatActivity implements View.OnClickListener {

    private TextView pay_money;
    private Button btn_pay;
    private PayPsdInputView payPsdInputView;

    private LinearLayout layout_weixin;
    private LinearLayout layout_pay;
    private LinearLayout layout_beans;

    /**
     * Indicator images paired with the rows: img_weixin with layout_weixin, img_pay with
     * layout_pay, img_beans with layout_beans.
     */
    private ImageView img_weixin,img_pay,img_beans;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("支付");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        pay_money = (TextView) findViewById(R.id.pay_money);
        btn_pay = (Button) findViewById(R.id.pay);
        layout_weixin = (LinearLayout) findViewById(R.id.pay_weichat);
        layout_pay = (LinearLayout) findViewById(R.id.pay_integral);
        layout_beans = (LinearLayout) findViewById(R.id.pay_pulses);
        payPsdInputView = (PayPsdInputView) findViewById(R.id.pay_password);

        img_weixin = (ImageView) findViewById(R.id.img_weichat);
        img_pay = (ImageView) findViewById(R.id.img_pay);
        img_beans = (ImageView) findViewById(R.id.img_beans);

        // One listener serves the button and all three rows; onClick tells them apart by view id.
        btn_pay.setOnClickListener(this);
        layout_weixin.setOnClickListener(this);
        layout_pay.setOnClickListener(this);
        layout_beans.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case sets all three images, not just the tapped one, so the previous choice is
        // cleared without being stored in a field. For example, tapping layout_pay after
        // layout_weixin turns img_weixin back to finish and img_pay to finish_over.
        switch (v.getId()){
            case R.id.pay_weichat:
                img_weixin.setBackgroundResource(R.drawable.finish_over);
                img_pay.setBackgroundResource(R.drawable.finish);
                img_beans.setBackgroundResource(R.drawable.finish);
                break;
            case R.id.pay_integral:
                img_weixin.setBackgroundResource(R.drawable.finish);
                img_pay.setBackgroundResource(R.drawable.finish_over);
                img_beans.setBackgroundResource(R.drawable.finish);
                break;
            case R.id.pay_pulses:
                img_weixin.setBackgroundResource(R.drawable.finish);
                img_pay.setBackgroundResource(R.drawable.finish);
                img_beans.setBackgroundResource(R.drawable.finish_over);
                break;
        }
    }
}
