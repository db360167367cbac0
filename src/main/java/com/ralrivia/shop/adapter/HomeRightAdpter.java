/*
 * Binds HomeGoodsBean items to HomeRightHolder rows from home_itemfourright. Each row shows a
 * resized Glide picture, the goods name, and a divider that appears on every row but the last. The
 * adapter hands itself to each holder as the ItemClickListener, so a row tap comes back to
 * onItemClick, which opens the goods detail for the id at that position.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.util.Log;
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

public class HomeRightAdpter extends BaseRecyclerAdapter<HomeGoodsBean> implements ItemClickListener {

    public HomeRightAdpter(Activity context, List<HomeGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only HomeRightHolder rows are bound; any other holder type is left as it is.
        if (holder instanceof HomeRightHolder) {
            HomeRightHolder homeRightHolder = (HomeRightHolder) holder;
            HomeGoodsBean homeGoodsBean = mDatas.get(position); //赋值
            // The existing params are edited in place instead of replaced, so margins and rules
            // from the layout are kept.
            RelativeLayout.LayoutParams imgparams = (RelativeLayout.LayoutParams) homeRightHolder.imageView.getLayoutParams();
            // The height is three quarters of width, minus 96, divided by three. With width 1080
            // this gives (540 + 270 − 96) / 3 = 238 px, and the width below becomes 540 px.
            imgparams.height = (int) ((width / 2.0 + width / 4.0 - 32 * 3) / 3);
            imgparams.width = (int) (width / 2.0);
            // The path is logged as text, since Log rejects a null message.
            Log.e("picpath", "" + homeGoodsBean.getGoodsPic());
            homeRightHolder.imageView.setLayoutParams(imgparams);
            // As in the other adapters, both the source and the resized image stay in Glide's disk
            // cache.
            Glide.with(mContext).load(homeGoodsBean.getGoodsPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(homeRightHolder.imageView);
            homeRightHolder.textView.setText(homeGoodsBean.getGoodsName());
            // Only the last row hides its divider; a recycled row shows it again.
            if (position == mDatas.size() - 1) {
                homeRightHolder.item_view.setVisibility(View.GONE); //最后一个不显示
            } else {
                homeRightHolder.item_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_itemfourright, parent, false);
        // Passing this adapter as the listener sends row taps to onItemClick.
        HomeRightHolder homeRightHolder = new HomeRightHolder(view, this);
        return homeRightHolder;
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
        // The tapped position looks up the goods id used by the detail screen.
        HomeGoodsBean homeGoodsBean = mDatas.get(postion);
        UIhelper.showgoodsdetail(mContext, homeGoodsBean.getGoodsId()); //商品详情
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
