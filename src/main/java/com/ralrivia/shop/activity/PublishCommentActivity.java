/*
 * Shows the comment publishing layout: onCreate sets the content view from getLayoutRes, and
 * getActivity returns this instance.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;

public class PublishCommentActivity extends BaseAppcompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens here, onCreate does not call initView, so no toolbar or view
        // setup runs.
        setContentView(getLayoutRes());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publishcomment;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
