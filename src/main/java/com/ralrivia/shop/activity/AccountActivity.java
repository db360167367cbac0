/*
 * Shows the account form, with an account-number field, a phone field and a next button, and
 * routes the button's clicks to onClick. The layout is set in onCreate before initView runs, so
 * the findViewById calls there can find their views.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.view.myEditText;

public class AccountActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private myEditText edit_number;//账户
    private EditText edit_phone;//手机号
    private Button btn_next;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_account;
    }

    @Override
    public Activity getActivity() {
        return AccountActivity.this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        edit_number = (myEditText)findViewById(R.id.account_number);
        edit_phone = (EditText) findViewById(R.id.account_phone);
        btn_next = (Button) findViewById(R.id.account_button);
        btn_next.setOnClickListener(this);
        // text_title is declared in the base class; here the toolbar title is hidden, and the
        // toolbar gets the arrow_right icon.
        text_title = (TextView) findViewById(R.id.toolbar_title);
        text_title.setVisibility(View.GONE);
        initToolBar(R.drawable.arrow_right);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_button:
                break;
        }
    }
}
