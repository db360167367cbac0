/*
 * Bottom dialog listing cart_transBean items in a vertical RecyclerView through
 * ShappingTypeAdapter; the cancel text dismisses it and onCreate docks the window at full screen
 * width. setClickListenr must come before setlist, because setlist hands the adapter whatever
 * listener is stored at that moment.
 */
package com.ralrivia.shop.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.ShappingTypeAdapter;
import com.ralrivia.shop.bean.cart_transBean;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public class ShappingDialog extends CommonDialog {
    private RecyclerView layout_shapping;
    private TextView shapping_cancel;
    private ClickListener clickListener;
    /**
     * Kept for setlist, which casts it to Activity for the adapter, so the dialog must be built
     * with an Activity context or setlist throws ClassCastException.
     */
    private Context context;
    public ShappingDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.context=context;
        View view = getLayoutInflater().inflate(R.layout.dialog_shapping, null);
        layout_shapping= (RecyclerView) view.findViewById(R.id.shapping_listview);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layout_shapping.setLayoutManager(layoutManager);
        shapping_cancel= (TextView) view.findViewById(R.id.shapping_cancel);
        shapping_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContent(view, 0);

    }

    /**
     * Builds a new adapter on each call and marks the first item checked in the caller's own list
     * objects; an empty list throws IndexOutOfBoundsException at get(0) and a null list throws
     * NullPointerException.
     */
    public void setlist(List<cart_transBean> list){
        list.get(0).setIscheck(true);
        ShappingTypeAdapter shappingTypeAdapter=new ShappingTypeAdapter((Activity) context,list);
        // A listener set after this line is not seen by this adapter; calling setlist again passes
        // it on.
        shappingTypeAdapter.setClickListener(clickListener);
        layout_shapping.setAdapter(shappingTypeAdapter);

    }

    public void setClickListenr(ClickListener clickListenr){
        this.clickListener=clickListenr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);//这是显示在底部
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        System.out.println(p.width);
        getWindow().setAttributes(p);     //设置生效

    }
}
