/*
 * Lists brands in a RecyclerView whose rows come from AZItemEntity wrappers kept by AZBaseAdapter.
 * Each row shows the brand name and a picture loaded with Glide. Every holder gets the adapter as
 * its ItemClickListener and reports taps with its layout position. The adapter then unwraps the
 * BrandItemBean at that position and starts BrandDetailActivity with the bean serialized into the
 * intent extras.
 */
package com.ralrivia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.BrandDetailActivity;
import com.ralrivia.shop.base.AZBaseAdapter;
import com.ralrivia.shop.base.AZItemEntity;
import com.ralrivia.shop.bean.BrandItemBean;
import com.ralrivia.shop.listener.ItemClickListener;

import java.util.List;

/**
 * 品牌首页列表
 */
public class BrandListAdapter extends AZBaseAdapter<BrandItemBean, BrandListAdapter.BrandListHolder> implements ItemClickListener{
    /**
     * Kept because the base adapter is given only the list; it is used to inflate rows, load
     * images and start the detail screen.
     */
    private Context mcontext;

    public BrandListAdapter(Context context, List<AZItemEntity<BrandItemBean>> dataList) {
        super(dataList);
        mcontext=context;
    }

    @Override
    public BrandListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout attributes are not applied.
        View view=LayoutInflater.from(mcontext).inflate(R.layout.brand_item,null,false);
        BrandListHolder brandListHolder=new BrandListHolder(view,this);
        return brandListHolder;
    }

    @Override
    public void onBindViewHolder(BrandListHolder holder, int position) {
        // Entries whose value is null leave the row's views as they were from an earlier bind of
        // the recycled holder.
        final BrandItemBean brandItemBean=mDataList.get(position).getValue();

        if (brandItemBean!=null)
        {
            holder.mtext_name.setText(brandItemBean.getName());
            Glide.with(mcontext).load(brandItemBean.getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_pic);
        }

    }

    @Override
    public void onItemClick(View view, int postion) {
        // The layout position from the holder is used directly as the index into mDataList.
        BrandItemBean brandItemBean=mDataList.get(postion).getValue();
        if (brandItemBean!=null)
        {
            Intent intent=new Intent(mcontext, BrandDetailActivity.class);
            Bundle bundle=new Bundle();
            // Stored under the key "brandItemBean", which compiles only because BrandItemBean is
            // Serializable.
            bundle.putSerializable("brandItemBean",brandItemBean);
            intent.putExtras(bundle);
            mcontext.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }

    /**
     * Listens for both tap and long press on the whole row and forwards taps to the adapter with
     * the row's layout position.
     */
    static class BrandListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View rootView;
        public ItemClickListener listener;
        TextView mtext_name;
        ImageView img_pic;

        BrandListHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.rootView = itemView;
            this.listener = listener;
            mtext_name=(TextView)itemView.findViewById(R.id.brand_itemname);
            img_pic=(ImageView)itemView.findViewById(R.id.brand_itemimage);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so releasing it still fires
            // onClick; onItemLongClick is never called from here.
            return false;
        }
    }
}
