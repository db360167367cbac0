/*
 * Holds the views of one address row and turns a tap on the whole row into an ItemClickListener
 * call carrying the row's current layout position. A long click returns false, so it is not
 * consumed. The edit and delete icons are exposed for the adapter to wire up separately.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.listener.ItemClickListener;

public class GoodsAddressHolder extends BaseRecyclerViewHolder implements View.OnClickListener,View.OnLongClickListener{
    public TextView text_username;
    public TextView text_phone;
    public TextView text_address;
    public ImageView img_edit;
    public ImageView img_delete;

    public View rootView;
    /**
     * Stored without a check and dereferenced on every tap, so a null listener fails at the first
     * row click.
     */
    public ItemClickListener listener;
    public GoodsAddressHolder(View itemView,ItemClickListener listener) {
        super(itemView);

        text_username=itemView.findViewById(R.id.getgoods_username);
        text_phone=itemView.findViewById(R.id.getgoods_phone);
        text_address=itemView.findViewById(R.id.getgoods_address);
        img_edit=itemView.findViewById(R.id.goodsaddress_itemedit);
        img_delete=itemView.findViewById(R.id.goodsaddress_itemdelete);

        rootView=itemView;
        this.listener=listener;
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition gives the position as currently laid out, rather than the one captured
        // when the row was bound.
        listener.onItemClick(v,getLayoutPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
