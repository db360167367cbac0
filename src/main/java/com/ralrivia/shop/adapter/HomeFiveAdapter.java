/*
 * Shows the goods of a style-five home floor as shop list cards. It reuses the shoplist_item
 * layout and GoodsDetailRecommendHolder, with this adapter as the click listener. Binding copies
 * HomeGoodsBean fields into the card, and a tap opens that goods' detail page by its goods id.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.HomeGoodsBean;
import com.ralrivia.shop.glide.CornerTransform;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;
import com.ralrivia.shop.util.UIhelper;

import java.util.List;

/**
 * 首页第五种样式
 */

public class HomeFiveAdapter extends BaseRecyclerAdapter<HomeGoodsBean> implements ItemClickListener {

    public HomeFiveAdapter(Activity context, List<HomeGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof GoodsDetailRecommendHolder) {
            GoodsDetailRecommendHolder goodsDetailRecommendHolder = (GoodsDetailRecommendHolder) holder;
            HomeGoodsBean goods = mDatas.get(position);
            if (goods != null) {
                // Each bind builds a new CornerTransform with a 15 dp radius in pixels and sets
                // its four corner flags.
                transformation = new CornerTransform(mContext, dip2px(mContext, 15));
                transformation.setExceptCorner(false, false, true, true);
                // The bitmap skips Glide's memory cache but is cached on disk, and the corner
                // transform is applied before display.
                Glide.with(mContext).load(goods.getGoodsPic()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(goodsDetailRecommendHolder.img_pic);
                LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) goodsDetailRecommendHolder.img_pic.getLayoutParams();
                // The square side is (width - 44) / 2, truncated to an int: a width of 1080 gives
                // 518, and a width of 720 gives 338.
                ps.width = (int)((width - 20 * 2 - 2 * 2) / 2.0);
                ps.height = ps.width;
                // Setting the changed params back on the image makes the view lay out again at the
                // new size.
                goodsDetailRecommendHolder.img_pic.setLayoutParams(ps);
                goodsDetailRecommendHolder.text_goodsname.setText(goods.getGoodsName());
                goodsDetailRecommendHolder.text_money.setText(mContext.getResources().getString(R.string.dollar) + goods.getGoodsPrice());
                goodsDetailRecommendHolder.text_area.setText(goods.getGoodsType());
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoplist_item, null, false);
        GoodsDetailRecommendHolder goodsDetailRecommendHolder = new GoodsDetailRecommendHolder(view, this);
        return goodsDetailRecommendHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void onItemClick(View view, int postion) {
        // The position is the holder's layout position, an index into the goods list this adapter
        // was built with.
        HomeGoodsBean homeGoodsBean = mDatas.get(postion);
        UIhelper.showgoodsdetail(mContext,homeGoodsBean.getGoodsId());
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
