/*
 * Lists shipping choices as single-select rows, where each cart_transBean shows its key and, while
 * its ischeck flag is set, a check image; a row tap moves the selection and reports it to the
 * host.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.cart_transBean;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;

import java.util.List;

public class ShappingTypeAdapter extends BaseRecyclerAdapter<cart_transBean> implements ItemClickListener {
    private ClickListener clickListener;

    public ShappingTypeAdapter(Activity context, List<cart_transBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        if (viewHolder instanceof ShappingTypeHolder) {
            ShappingTypeHolder shappingTypeHolder = (ShappingTypeHolder) viewHolder;
            cart_transBean cart_trans = mDatas.get(position);
            // A null entry is skipped, leaving whatever text and background the recycled holder
            // showed last.
            if(cart_trans != null){
                shappingTypeHolder.text_type.setText(cart_trans.getKey());
                // Resource id 0 clears the background, so unselected rows show no mark.
                shappingTypeHolder.img_right.setBackgroundResource(cart_trans.isIscheck()?R.drawable.right:0);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shapping_item, parent, false);
        ShappingTypeHolder shappingTypeHolder = new ShappingTypeHolder(view,this);
        return shappingTypeHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Clearing every flag first keeps exactly one entry selected; with three entries and a tap
        // on index 2, the flags become false, false, true.
        for(cart_transBean cart_transBean:mDatas
             ) {
            cart_transBean.setIscheck(false);
        }
        mDatas.get(postion).setIscheck(true);
        // Rebinds every row so that both the old and the new selection redraw.
        notifyDataSetChanged();
        // Called without a null check, so setClickListener must be called before any row is
        // tapped, or this throws NullPointerException.
        clickListener.clicklisnter(0,postion);
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
