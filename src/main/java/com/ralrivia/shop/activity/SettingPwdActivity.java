/*
 * Shows the password setup screen. It sets up the toolbar with the back arrow, hides the title,
 * and looks up the myEditText input and the next button, with this activity as the button's click
 * listener.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.view.myEditText;

public class SettingPwdActivity extends BaseAppcompatActivity implements View.OnClickListener{

    private Toolbar toolbar;

    /**
     * The field shares its name with its type myEditText; in initView the cast names the type and
     * the assignment names the field.
     */
    private myEditText myEditText;
    private Button btn_next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setpwd;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolBar(R.drawable.arrow_right);
        text_title = (TextView) findViewById(R.id.toolbar_title);
        // GONE removes the title from layout entirely, so it takes no space in the toolbar.
        text_title.setVisibility(View.GONE);
        myEditText = (myEditText) findViewById(R.id.setpwd_number);
        btn_next = (Button) findViewById(R.id.setpwd_button);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
