/*
 * Base for RecyclerView adapters. It keeps the Activity, the data list, an inflater and the screen
 * width. Creating and binding are sent to createViewHoldeHolder and showViewHolder, and the item
 * count comes from the list. Subclasses must also accept a ClickListener.
 */
package com.ralrivia.shop.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrivia.shop.glide.CornerTransform;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Activity mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Screen width in px.
     */
    protected int width;
    /**
     * This is never assigned here, so it stays null until a subclass sets it.
     */
    protected CornerTransform transformation;

    public BaseRecyclerAdapter(Activity context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    protected abstract BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType);

    public abstract void setClickListener(ClickListener clickListener);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHoldeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px as dp times density, plus 0.5 so the int cast rounds to the nearest
        // value. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28px. It uses
        // the context passed in, not mContext.
        return (int) (dpValue * scale + 0.5f);
    }
}
