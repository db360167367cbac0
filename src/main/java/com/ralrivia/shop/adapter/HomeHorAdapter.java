/*
 * Binds each HomeGoodsBean to a HomeOneHolder inflated from home_itemtwo, which shows the goods
 * name and a square picture loaded through Glide. A tap on a row opens the goods detail screen.
 * The adapter passes itself to every holder as its ItemClickListener, so a tap goes from
 * holder.onClick to onItemClick with the holder's layout position, and then to
 * UIhelper.showgoodsdetail with that item's goods id.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.HomeGoodsBean;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;
import com.ralrivia.shop.util.UIhelper;

import java.util.List;

public class HomeHorAdapter extends BaseRecyclerAdapter<HomeGoodsBean> implements ItemClickListener {

    public HomeHorAdapter(Activity context, List<HomeGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        HomeGoodsBean homeGoodsBean = mDatas.get(position);
        HomeOneHolder homeOneHolder = (HomeOneHolder) holder;
        homeOneHolder.text_name.setText(homeGoodsBean.getGoodsName());
        // The picture is set to a square one third of the base class's width field on every bind,
        // so a width of 1080 gives 360 by 360. New RelativeLayout params replace any margins or
        // rules the layout gave the image.
        homeOneHolder.img_pic.setLayoutParams(new RelativeLayout.LayoutParams((int) (width / 3.0), (int) (width / 3.0)));
        // DiskCacheStrategy.ALL keeps both the fetched source and the resized result in Glide's
        // disk cache, so rows scrolled back into view load from disk.
        Glide.with(mContext).load(homeGoodsBean.getGoodsPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(homeOneHolder.img_pic);

    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_itemtwo, parent, false);
        // Passing this adapter as the listener is what sends row taps back to onItemClick below.
        HomeOneHolder homeOneHolder = new HomeOneHolder(view, this);
        return homeOneHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    /**
     * item点击监听
     *
     * @param view
     */
    @Override
    public void onItemClick(View view, int postion) {
        // The position comes from the holder at tap time and indexes mDatas directly to find the
        // goods id.
        HomeGoodsBean homeGoodsBean = mDatas.get(postion);
        UIhelper.showgoodsdetail(mContext, homeGoodsBean.getGoodsId()); //商品详情
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
