/*
 * Screen for changing the username. It sets a black title and the toolbar, finds the name field
 * and the confirm button, and routes the button's clicks to onClick by id.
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

/**
 * @name 修改用户名
 */

public class UpdateUserNameActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private EditText edit_username;
    private Button btn_confirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_updateusername;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // text_title is looked up before settext and the color change, because both act on it.
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("修改用户名");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        edit_username = (EditText) findViewById(R.id.update_username);
        btn_confirm = (Button) findViewById(R.id.updateusername_confirm);
        // The activity is the button's listener, so onClick must check the id to know which view
        // was tapped.
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.updateusername_confirm) {
        }
    }
}
