/*
 * Screen for entering a message code: it inflates its layout, hides the toolbar title and looks up
 * the code input view and the next button. No listeners are attached here, so the screen has no
 * behaviour beyond what the base class sets up.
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
import com.ralrivia.shop.view.PayPsdInputView;

public class MessageCodeActivity extends BaseAppcompatActivity {

    private PayPsdInputView payPsdInputView;
    private Button btn_next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_messagecode;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        // The title view is hidden instead of given text, so this screen shows no toolbar title.
        text_title.setVisibility(View.GONE);
        initToolBar(R.drawable.arrow_right);
        // PayPsdInputView is the app's own input view for the code entry.
        payPsdInputView = (PayPsdInputView) findViewById(R.id.pay_password);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_next = (Button) findViewById(R.id.messagecode_button);

    }
}
