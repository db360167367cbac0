/*
 * Extends BaseRecyclerAdapter for GoodsClass entries and hands the activity and list to the base
 * class. Its binding and listener methods have empty bodies, and its holder factory returns null
 * rather than a holder.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public class RightOrderItemAdapter extends BaseRecyclerAdapter<GoodsClass> {
    public RightOrderItemAdapter(Activity context, List<GoodsClass> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }
}
