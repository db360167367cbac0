/*
 * Sets up a comments screen with a titled toolbar, an XRecyclerView and four action texts whose
 * ids reuse the goodsdetail_ names. onCreate sets the layout and then calls initView, which finds
 * these views and registers this activity as the click listener for the four texts. onClick
 * branches on their view ids.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;

public class PraiseListActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private TextView text_linkperson;
    private TextView text_shop;
    private TextView text_buy;

    private TextView text_entershop;

    private XRecyclerView xRecyclerView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_praise;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("评论");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        // The list is only looked up here; no adapter or layout manager is attached to it in this
        // class.
        xRecyclerView = (XRecyclerView)findViewById(R.id.homefragment_recycycleview);
        text_entershop = (TextView) findViewById(R.id.goodsdetail_entershp);
        text_linkperson = (TextView) findViewById(R.id.goodsdetail_linkperson);
        text_shop = (TextView) findViewById(R.id.goodsdetail_trolley);
        text_buy = (TextView) findViewById(R.id.goodsdetail_buy);
        // All four texts share this activity as listener, so onClick must tell them apart by id.
        text_entershop.setOnClickListener(this);
        text_linkperson.setOnClickListener(this);
        text_shop.setOnClickListener(this);
        text_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases match the four ids registered in initView; any other view id matches no case and
        // passes through unchanged.
        switch (v.getId()){
            case R.id.goodsdetail_entershp:
                break;
            case R.id.goodsdetail_linkperson:
                break;
            case R.id.goodsdetail_trolley:
                break;
            case R.id.goodsdetail_buy:
                break;
        }
    }
}
