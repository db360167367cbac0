/*
 * Second step of changing the login password. It sets the title and toolbar, looks up the two
 * input fields and the confirm button, and sends button clicks to onClick.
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

public class UpdatePwdStepTwoActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private EditText edit_msgcode, edit_newpwd;
    private Button btn_update;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_updatepwdsteptwo;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // text_title must be assigned first, because the next two lines set its text and color.
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("修改登录密码");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        edit_msgcode = (EditText) findViewById(R.id.update_pwd);
        edit_newpwd = (EditText) findViewById(R.id.update_username);
        btn_update = (Button) findViewById(R.id.update_confirm);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; update_confirm is the only id handled.
        switch (v.getId()) {
            case R.id.update_confirm:

                break;
        }
    }
}
