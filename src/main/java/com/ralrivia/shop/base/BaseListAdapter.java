/*
 * Base for ListView adapters over a list. It keeps the data, an inflater and the screen width,
 * answers count, item and id from the list, and passes getView straight to the subclass's
 * getRealView.
 */
package com.ralrivia.shop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Screen width in px.
     */
    protected int width;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        mDatas = list;
        mInflater = LayoutInflater.from(context);
        // The width is read once, so it is the screen width at the moment the adapter is built.
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public LayoutInflater getLayoutInflater(Context context) {
        // This replaces the stored inflater, so later uses of mInflater inflate with the given
        // context.
        mInflater = LayoutInflater.from(context);
        return mInflater;
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }
}
