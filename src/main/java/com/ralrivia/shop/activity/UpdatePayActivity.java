/*
 * Changes the payment password. The screen collects a new pay password, its confirmation and the
 * login password, then checks that each is non-empty in that order. It then passes them, with the
 * stored token, to PayPresenter. The presenter answers through PayContract.View callbacks, and
 * only getDataFail and update_paypwd act here, each by showing a toast.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.block.PayContract;
import com.ralrivia.shop.block.PayModel;
import com.ralrivia.shop.block.PayPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.List;

/**
 * @name 修改支付密码
 */

public class UpdatePayActivity extends BaseAppcompatActivity implements View.OnClickListener, PayContract.View {
    private EditText edit_paynew, edit_confirmpaynew, edit_loginpwd;
    private TextView text_pay;

    /**
     * Built in initView with this activity as its view, so results arrive through the callbacks
     * below.
     */
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_updatepay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolBar(R.drawable.arrow_right);
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("修改支付密码");
        edit_paynew = (EditText) findViewById(R.id.pay_newpwd);
        edit_confirmpaynew = (EditText) findViewById(R.id.pay_confirmnewpwd);
        edit_loginpwd = (EditText) findViewById(R.id.pay_loginpwd);
        text_pay = (TextView) findViewById(R.id.pay_confirm);
        text_pay.setOnClickListener(this);
        //MVP
        payPresenter = new PayPresenter(new PayModel(), this, SchedulerProvider.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_confirm) {
            String paynew = edit_paynew.getText().toString();
            String confirmpay = edit_confirmpaynew.getText().toString();
            String loginpwd = edit_loginpwd.getText().toString();
            // The token defaults to "" when none is stored, and the request is still sent with it.
            String token = SettingHelper.getSharedPreferences(this, "token", "");
            // The nested checks report only the first empty field, in the order new, confirm,
            // login. paynew and confirmpay are not compared here; both are sent as typed.
            if (!TextUtils.isEmpty(paynew)) {
                if (!TextUtils.isEmpty(confirmpay)) {
                    if (!TextUtils.isEmpty(loginpwd)) {
                        payPresenter.update_paypwd(token, paynew, confirmpay, loginpwd);
                    } else {
                        Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入确认支付密码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The presenter's message is shown exactly as given.
     */
    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The PayContract.View callbacks from here to update_paypwd do nothing on this screen, which
     * uses only the password update.
     */
    @Override
    public void getDataSuccess() {

    }

    @Override
    public void app_user_address(AddressBean addressBean) {

    }

    @Override
    public void jiesuan(ScListBean scListBean) {

    }

    @Override
    public void add_remove_goods_cart(AddRemoveGoodsBean addRemoveGoodsBean) {

    }

    @Override
    public void goods_cart(List<CartShopBean> cartShopBeanList) {

    }

    /**
     * On success only a toast appears; result is not read and the activity stays open.
     */
    @Override
    public void update_paypwd(String result) {
        Toast.makeText(this, "增加支付密码成功", Toast.LENGTH_SHORT).show();
    }
}
