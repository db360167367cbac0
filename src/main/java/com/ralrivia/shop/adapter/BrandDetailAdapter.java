/*
 * Shows goods as square picture cards in a RecyclerView and opens the goods detail screen when a
 * card is tapped. Each picture is loaded with Glide through a rounded-corner transform, and the
 * card is sized from the adapter's width field. The adapter passes itself to every holder it
 * creates, so taps come back through onItemClick. There, the reported position is turned into a
 * data index.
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

public class BrandDetailAdapter extends BaseRecyclerAdapter<Goods> implements ItemClickListener{

    public BrandDetailAdapter(Activity context, List<Goods> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Holders of any other type are left as they were.
        if (holder instanceof GoodsDetailRecommendHolder) {
           GoodsDetailRecommendHolder goodsDetailRecommendHolder=(GoodsDetailRecommendHolder)holder;
           Goods goods=mDatas.get(position);

           if (goods!=null)
           {
               // The corner radius is 15 dip turned into pixels; the four flags select which
               // corners are left out of rounding, here the last two.
               transformation =new CornerTransform(mContext, dip2px(mContext, 15));
               transformation.setExceptCorner(false, false, true, true);
               // The bitmap is kept out of the memory cache, while the disk cache stores both the
               // source and the transformed result.
               Glide.with(mContext).load(goods.getPicPath()).asBitmap().skipMemoryCache(true)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .transform(transformation).into(goodsDetailRecommendHolder.img_pic);
               LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) goodsDetailRecommendHolder.img_pic.getLayoutParams();
               // Two columns share the width after subtracting 44 pixels, e.g. a width of 1080
               // gives (1080-44)/2.0 = 518 px; the height is then set equal, making the image
               // square.
               layoutParams.width=(int)((width-40-4)/2.0);
               layoutParams.height =layoutParams.width;
               goodsDetailRecommendHolder.text_goodsname.setText(goods.getGoodsName());
               // The price text is hidden on these cards.
               goodsDetailRecommendHolder.text_money.setVisibility(View.GONE);
               goodsDetailRecommendHolder.text_area.setText(goods.getGoodsTypeName());
           }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout attributes are not applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.shoplist_item,null,false);
        GoodsDetailRecommendHolder goodsDetailRecommendHolder=new GoodsDetailRecommendHolder(view,this);
        return goodsDetailRecommendHolder;
    }


    /**
     * Left empty; clicks reach this adapter through the ItemClickListener methods instead.
     */
    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void onItemClick(View view, int postion) {
        // The data index is the position minus one, so position 3 opens the goods at index 2; the
        // id goes on as a string.
        Goods goods=mDatas.get(postion-1);
        UIhelper.showgoodsdetail(mContext,""+goods.getId());
    }

    /**
     * Long presses do nothing here.
     */
    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
