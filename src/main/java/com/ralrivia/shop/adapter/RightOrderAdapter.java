/*
 * Shows goods categories as rows with a name and a picture, and opens ShopFoodActivity for the
 * tapped category. The adapter is its own ItemClickListener: each RightOrderItemHolder forwards
 * taps with its layout position to onItemClick, which reads that entry from mDatas.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;

import java.util.List;

public class RightOrderAdapter extends BaseRecyclerAdapter<GoodsClass> implements ItemClickListener {
    private String titlename;

    public RightOrderAdapter(Activity context, List<GoodsClass> datas) {
        super(context, datas);
    }

    public void settitlename(String titlename) {
        this.titlename = titlename;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        if (viewHolder instanceof RightOrderItemHolder) {
            GoodsClass goodsClass = mDatas.get(position);
            RightOrderItemHolder rightOrderItemHolder = (RightOrderItemHolder) viewHolder;
            rightOrderItemHolder.text_name.setText(goodsClass.getClassName());
            Glide.with(mContext).load(goodsClass.getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(rightOrderItemHolder.img_pic);
        }

    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root element's layout_ attributes are not turned into
        // LayoutParams and the layout manager's defaults apply instead.
        View view = mInflater.inflate(R.layout.order_rightitem, null);
        // Passing this makes the adapter receive the holder's row taps.
        RightOrderItemHolder rightOrderHolder = new RightOrderItemHolder(view, this);
        return rightOrderHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void onItemClick(View view, int postion) {
        GoodsClass goodsClass = mDatas.get(postion);
        Intent intent = new Intent(mContext, ShopFoodActivity.class);
        // The id is appended to an empty string so the extra is stored as a String, and the
        // receiving activity must read it with getStringExtra; the category name goes along as the
        // title.
        intent.putExtra("id", goodsClass.getId()+"");
        intent.putExtra("title", goodsClass.getClassName());
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
