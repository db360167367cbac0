/*
 * Binds a list of Goods into shop-list-style cards for the recommendations under a goods detail
 * page. Each card is built from the shoplist_item layout into a GoodsDetailRecommendHolder, with
 * this adapter as its ItemClickListener. A tap comes back to onItemClick with the card's position
 * and opens that goods' detail page.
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
import com.ralrivia.shop.bean.Goods;
import com.ralrivia.shop.glide.CornerTransform;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;
import com.ralrivia.shop.util.UIhelper;

import java.util.List;

public class GoodsDetailRecommendAdapter extends BaseRecyclerAdapter<Goods> implements ItemClickListener {
    public GoodsDetailRecommendAdapter(Activity context, List<Goods> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof GoodsDetailRecommendHolder) {
            GoodsDetailRecommendHolder goodsDetailRecommendHolder = (GoodsDetailRecommendHolder) holder;
            Goods goods = mDatas.get(position);
            if (goods != null) {
                // A new CornerTransform is made on each bind, using a 15 dp radius converted to
                // pixels and four corner flags.
                transformation = new CornerTransform(mContext, dip2px(mContext, 15));
                transformation.setExceptCorner(false, false, true, true);
                // Glide decodes the photo as a bitmap, skips its memory cache, caches on disk and
                // then applies the corner transform.
                Glide.with(mContext).load(goods.getPhoto()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(goodsDetailRecommendHolder.img_pic);
                LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) goodsDetailRecommendHolder.img_pic.getLayoutParams();
                // The picture becomes a square half of width after 44 is taken off. With a width
                // of 1080 that is (1080 - 44) / 2 = 518 pixels each way.
                ps.width = (int)((width - 20 * 2 - 2 * 2) / 2.0);
                ps.height = ps.width;
                goodsDetailRecommendHolder.text_goodsname.setText(goods.getName());
                goodsDetailRecommendHolder.text_money.setText(mContext.getResources().getString(R.string.dollar) + goods.getPrice());
                goodsDetailRecommendHolder.text_area.setText(goods.getGoods_type_name());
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
        // The position is the holder's layout position. The numeric id is concatenated into a
        // String for the call.
        Goods goods = mDatas.get(postion);
        UIhelper.showgoodsdetail(mContext,goods.getId() + "");
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
