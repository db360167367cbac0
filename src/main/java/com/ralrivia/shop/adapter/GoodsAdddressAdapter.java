/*
 * Lists delivery addresses with the recipient name, phone and area, and handles clicks on its own
 * rows. The delete and edit icons report to the ClickListener with code 0 or 1 and the bound
 * position. A tap elsewhere on a row puts that AddressBean into the hosting activity's result.
 * Each holder receives this adapter as its ItemClickListener when it is created.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;

import java.util.List;

public class GoodsAdddressAdapter extends BaseRecyclerAdapter<AddressBean>implements ItemClickListener {
    private ClickListener clickListener;
    public GoodsAdddressAdapter(Activity context, List<AddressBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof GoodsAddressHolder){
            GoodsAddressHolder goodsAddressHolder= (GoodsAddressHolder) holder;
            AddressBean addressBean=mDatas.get(position);
            goodsAddressHolder.text_username.setText(addressBean.getTrueName());
            goodsAddressHolder.text_phone.setText(addressBean.getMobile());

            // Only the area name is shown in the address field.
            goodsAddressHolder.text_address.setText(addressBean.getOneAreaName());

            goodsAddressHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.clicklisnter(0,position);
                    }
                }
            });

            goodsAddressHolder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑地址
                    if (clickListener!=null){
                        clickListener.clicklisnter(1,position);
                    }
                }
            });

        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.goodsaddress_item,parent,false);
        GoodsAddressHolder goodsAddressHolder=new GoodsAddressHolder(view,this);
        return goodsAddressHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The index comes from the holder's getLayoutPosition, read at tap time.
        AddressBean addressBean=mDatas.get(postion);
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("addressBean",addressBean);
        intent.putExtras(bundle);
        // Sets result code 200 with the bean stored under "addressBean"; the activity is not
        // finished here, so the caller receives the result only once that activity closes.
        mContext.setResult(200,intent);
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
