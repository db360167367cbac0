package com.ralrivia.shop.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralrivia.shop.R;

/**
 * Base of the app's screens. Subclasses set their own content view and call initView themselves
 * in onCreate.
 */
public abstract class BaseAppcompatActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected TextView text_title;

    public abstract int getLayoutRes();

    public abstract Activity getActivity();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Uses the layout's R.id.toolbar as the action bar, without its default title (the layout has
     * its own toolbar_title view); the navigation icon closes the screen.
     */
    public void initToolBar(int navIconRes) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(navIconRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void settext(String title) {
        if (text_title == null) {
            text_title = (TextView) findViewById(R.id.toolbar_title);
        }
        text_title.setText(title);
    }
}
