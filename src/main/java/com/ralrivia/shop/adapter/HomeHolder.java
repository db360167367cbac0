/*
 * Looks up, once per home_fragment_item row, the views of all five home floor styles, so
 * HomeAdapter can show one style's container and hide the rest on each bind. The fields are
 * grouped by style. Style 1 has a grid; style 2 a layout, head picture and horizontal list; style
 * 3 a layout, two-picture grid and horizontal list; style 4 a layout, big picture, small-picture
 * row and vertical list; style 5 a RecyclerView.
 */
package com.ralrivia.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

/**
 * 首页holder
 */

public class HomeHolder extends BaseRecyclerViewHolder {
    public TextView text_homeitemtitle;
    public GridView myGridView;
    public LinearLayout layout_two;
    public ImageView img_pic;
    public RecyclerView recyclerView_item;
    public LinearLayout layout_three;
    public GridView mygridview_two;
    public RecyclerView recycleview_twoitem;
    public LinearLayout layout_for;
    public ImageView img_forpic;
    public RecyclerView layout_for_;
    public RecyclerView recycleview_item;
    /**
     * This is a LinearLayout, not a grid, despite its name. HomeAdapter clears it and adds the
     * small-picture items by hand.
     */
    public LinearLayout myGridView_for;

    public HomeHolder(View itemView) {
        super(itemView);
        text_homeitemtitle = (TextView) itemView.findViewById(R.id.homeitem_title);
        myGridView = (GridView) itemView.findViewById(R.id.layout_one);
        layout_two = (LinearLayout) itemView.findViewById(R.id.layout_two);
        img_pic = (ImageView) itemView.findViewById(R.id.home_item_headpic);
        recyclerView_item = (RecyclerView) itemView.findViewById(R.id.home_item_headrecycle);
        layout_three = (LinearLayout) itemView.findViewById(R.id.layout_three);
        mygridview_two = (GridView) itemView.findViewById(R.id.home_item_layout);
        recycleview_twoitem = (RecyclerView) itemView.findViewById(R.id.home_item_tworecycle);
        layout_for = (LinearLayout) itemView.findViewById(R.id.layout_four);
        img_forpic = (ImageView) itemView.findViewById(R.id.home_item_forpic);
        layout_for_ = (RecyclerView) itemView.findViewById(R.id.home_item_four__);
        recycleview_item = (RecyclerView) itemView.findViewById(R.id.home_item_recycleview);
        myGridView_for=(LinearLayout)itemView.findViewById(R.id.home_item_four_);
    }
}
