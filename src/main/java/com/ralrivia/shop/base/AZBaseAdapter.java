/*
 * Base for RecyclerView adapters over AZItemEntity entries, each carrying a sort letter.
 * Subclasses create and bind the rows, and the letter lookups let a letter index find where a
 * section starts.
 */
package com.ralrivia.shop.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    public String getSortLetters(int position) {
        return mDataList.get(position).getSortLetters();
    }

    /**
     * First position whose sort letter is the given one, or -1.
     */
    public int getSortLettersFirstPosition(String letter) {
        // This is a linear scan, so the first match wins. Every entry's sort letter must be
        // non-null, since equals is called on it.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
