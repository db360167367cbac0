/*
 * Shows the account information and security screen: a toolbar title, the stored avatar and user
 * name, and rows for region, login password, phone and pay password. initView binds the views,
 * registers this activity as the click listener for those rows, and fills in the avatar and name
 * from saved preferences. onClick opens UpdatePayActivity when the pay-password row is tapped.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.util.SettingHelper;
import com.ralrivia.shop.view.CircleImageView;

public class AccountSecurityActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private RelativeLayout layout_setpay;
    private TextView text_username, text_country, text_area, text_city, text_loginstate, text_phonestate, text_paystate
            , text_updatelogin, text_updatephone, text_updatepay;
    private CircleImageView circleImageView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_accountsecurity;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolBar(R.drawable.arrow_right);
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("账户信息安全");
        layout_setpay = (RelativeLayout) findViewById(R.id.accountsecurity_setpay);
        text_title.setTextColor(getResources().getColor(R.color.black));
        circleImageView = (CircleImageView) findViewById(R.id.security_head);
        text_username = (TextView) findViewById(R.id.security_username);
        text_country = (TextView) findViewById(R.id.security_country);
        text_area = (TextView) findViewById(R.id.security_area);
        text_city = (TextView) findViewById(R.id.security_city);
        text_loginstate = (TextView) findViewById(R.id.security_loginstate);
        text_phonestate = (TextView) findViewById(R.id.security_phonestate);
        text_paystate = (TextView) findViewById(R.id.security_paystate);
        text_updatelogin = (TextView) findViewById(R.id.security_updateloginpwd);
        text_updatephone = (TextView) findViewById(R.id.security_updatephone);
        text_updatepay = (TextView) findViewById(R.id.security_updatepaypwd);
        text_country.setOnClickListener(this);
        text_area.setOnClickListener(this);
        text_city.setOnClickListener(this);
        text_updatelogin.setOnClickListener(this);
        text_updatephone.setOnClickListener(this);
        text_updatepay.setOnClickListener(this);
        layout_setpay.setOnClickListener(this);
        // Both values are read from saved preferences under the keys headpic and username, with an
        // empty string when absent. Glide loads the picture into the circular image view
        // asynchronously.
        String headpic = SettingHelper.getSharedPreferences(this, "headpic", "");
        String username = SettingHelper.getSharedPreferences(this, "username", "");
        Glide.with(this).load(headpic).into(circleImageView);
        text_username.setText(username);
    }

    @Override
    public void onClick(View view) {
        // Only the pay-password row has a case; the region, password and phone text views also
        // route here but match no case, so their clicks do nothing.
        switch (view.getId()) {
            case R.id.accountsecurity_setpay:

                Intent intent = new Intent(this, UpdatePayActivity.class);
                startActivity(intent);

                break;
        }
    }
}
