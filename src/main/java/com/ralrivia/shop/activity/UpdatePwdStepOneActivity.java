/*
 * First step of changing the login password. It sets the title, colors the title black, sets up
 * the toolbar and shows a bitmap from the shared CodeUtils instance in img_code.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.util.CodeUtils;

/**
 * @name 修改登录密码第一步
 */

public class UpdatePwdStepOneActivity extends BaseAppcompatActivity {
    private ImageView img_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_updatepwdstepone;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("修改登录密码");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        img_code = (ImageView) findViewById(R.id.pwd_imagecode);
        // A new bitmap is made on every initView, so each creation of the activity shows a fresh
        // image.
        Bitmap bitmap = CodeUtils.getInstance().createBitmap();
        img_code.setImageBitmap(bitmap);
    }
}
