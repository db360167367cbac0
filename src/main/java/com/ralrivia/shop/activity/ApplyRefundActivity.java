/*
 * Bare activity that sets its content view from getLayoutRes in onCreate and returns itself from
 * getActivity; onCreate does not call initView, whose body is empty.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrivia.shop.base.BaseAppcompatActivity;

public class ApplyRefundActivity extends BaseAppcompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
