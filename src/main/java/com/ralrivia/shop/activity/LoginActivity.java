/*
 * Login and registration screen that swaps between a login panel and a registration panel and
 * hands all network work to a LoginPresenter, which answers through the LoginContract.View
 * callbacks implemented here. Logging in sends the trimmed account and password straight to the
 * presenter. Registering is two steps: the button only asks the presenter about the username, and
 * the later getUsername callback validates the form and submits it. Requesting an SMS code starts
 * a TimeCount that locks the send link for 59 seconds. Both success callbacks save the token and
 * username, set result code 2 and close the screen.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.LoginBean;
import com.ralrivia.shop.bean.PersonnalBean;
import com.ralrivia.shop.block.LoginContract;
import com.ralrivia.shop.block.LoginModel;
import com.ralrivia.shop.block.LoginPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

public class LoginActivity extends BaseAppcompatActivity implements View.OnClickListener, LoginContract.View {

    private EditText login_account, login_password, register_account, register_phone, register_password, register_code;
    private Button btn_login, btn_register;
    /**
     * Which panel is showing: 0 for login (the starting state), 1 for registration; onClick uses
     * it to skip switching to the panel that is already visible.
     */
    private int type = 0;
    private LoginPresenter loginPresenter;
    /**
     * A fresh countdown is built on every valid send-code click; its ticks keep text_getcode
     * unclickable until onFinish runs.
     */
    private TimeCount time;
    private RelativeLayout rela_back;
    private TextView text_getcode,text_login,text_register;
    private LinearLayout layout_login,layout_register;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_logregister;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        login_account = (EditText) findViewById(R.id.login_account);
        login_password = (EditText) findViewById(R.id.login_password);
        register_account = (EditText) findViewById(R.id.register_account);
        register_phone = (EditText) findViewById(R.id.register_phonenumber);
        register_password = (EditText) findViewById(R.id.register_password);
        register_code = (EditText) findViewById(R.id.register_phonecode);
        btn_login = (Button) findViewById(R.id.login_button);
        rela_back = (RelativeLayout) findViewById(R.id.loginregister_back);
        btn_register = (Button) findViewById(R.id.register_button);
        text_getcode = (TextView) findViewById(R.id.register_sendmessage);
        layout_login = (LinearLayout) findViewById(R.id.loginlayout);
        layout_register = (LinearLayout) findViewById(R.id.registerlayout);
        text_login = (TextView) findViewById(R.id.login_text);
        text_register = (TextView) findViewById(R.id.register_text);
        // The presenter gets this activity as its view, so its results come back through
        // getDataSuccess, getUsername, registersuccess and getDataFail.
        loginPresenter = new LoginPresenter(new LoginModel(), this, SchedulerProvider.getInstance());

        text_getcode.setOnClickListener(this);
        text_login.setOnClickListener(this);
        text_register.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    /**
     * True only when the whole string is 11 digits: a prefix the pattern allows, such as "13" plus
     * any digit or "18" plus any digit, followed by exactly eight more digits. Spaces or a +86
     * prefix make it fail because of the ^ and $ anchors.
     */
    private boolean checkString(String phone) {
        String regexTel = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$";// 判断是否为电话
        return phone.matches(regexTel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_text:
                // Clicking the tab that is already active returns early, so the views and
                // background are not reset.
                if (type==0)return;
                type = 0;
                layout_login.setVisibility(View.VISIBLE);
                layout_register.setVisibility(View.GONE);
                rela_back.setBackgroundResource(R.drawable.login_back);

                break;
            case R.id.register_text:
                if (type==1)return;
                type = 1;
                layout_login.setVisibility(View.GONE);
                layout_register.setVisibility(View.VISIBLE);
                rela_back.setBackgroundResource(R.drawable.register_back);

                break;
            case R.id.login_button:
                // The presenter takes the password first and the account second.
                loginPresenter.getList(login_password.getText().toString().trim(),login_account.getText().toString().trim());
                break;
            case R.id.register_sendmessage:
                // The regex runs on the untrimmed text, so a number with surrounding spaces shows
                // the error toast, starts no countdown and requests no code.
                if (checkString(register_phone.getText().toString())) {
                    // 59000 ms total with a tick every 1000 ms, so the label counts down from
                    // about 59 seconds.
                    time = new TimeCount(59000, 1000);//构造CountDownTimer对象
                    time.start();
                    loginPresenter.getRegisterCode(register_phone.getText().toString());
                } else {
                    Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_button:
                // This only starts the username check. Registration itself happens in getUsername
                // once the presenter calls back.
                loginPresenter.userNameExist(register_account.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void getDataSuccess(LoginBean loginBean) {
        // Stores the token and username through SettingHelper under the keys "token" and
        // "username". Other screens read "token" back through SettingHelper.getSharedPreferences.
        SettingHelper.setEditor(this, "token", loginBean.getToken());
        SettingHelper.setEditor(this, "username", loginBean.getUsername());
        setResult(2);
        finish();
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getPersonSuccess(PersonnalBean personnalBean) {
    }

    /**
     * Second registration step. The fields must pass these checks in order: account not empty,
     * phone exactly 11 characters, code exactly 6 characters, password at least 7 characters. Only
     * the password check shows a toast; any other failure returns without a message. Unlike the
     * send-code path, these values are not trimmed.
     */
    @Override
    public void getUsername() {//进行下一步注册
        String code = register_code.getText().toString();
        String account = register_account.getText().toString();
        String phone = register_phone.getText().toString();
        String pass = register_password.getText().toString();

        if (account != null && !account.equals("")) {
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    if (!TextUtils.isEmpty(pass) && pass.length() >= 7) {
                        // The presenter takes the arguments in the order code, phone, password,
                        // account.
                        loginPresenter.register(code,phone,pass,account);
                    } else {
                        Toast toast = Toast.makeText(this, "请输入至少7位密码", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        }
    }

    @Override
    public void showmessage() {
    }

    @Override
    public void outapp() {
    }

    @Override
    public void registersuccess(LoginBean loginBean) {
        // Same ending as a successful login, so the caller cannot tell a login from a registration
        // by the result.
        SettingHelper.setEditor(this, "token", loginBean.getToken());
        SettingHelper.setEditor(this, "username", loginBean.getUsername());
        setResult(2);
        finish();
    }

    /**
     * Inner class so it can reach text_getcode directly; it drives the send-code label for the
     * length of one countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            text_getcode.setText("发送验证码");
            text_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            text_getcode.setClickable(false);
            // Integer division truncates; for example, 58999 ms left shows "58 秒后重新发送".
            text_getcode.setText( millisUntilFinished / 1000 + " 秒后重新发送");
        }
    }
}
