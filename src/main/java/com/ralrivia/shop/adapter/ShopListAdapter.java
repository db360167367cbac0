/*
 * Extends the shared recycler adapter with a raw element type; each override it declares has an
 * empty body or returns null, so the class itself binds no rows and keeps no click listener.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public class ShopListAdapter extends BaseRecyclerAdapter{

    public ShopListAdapter(Activity context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
