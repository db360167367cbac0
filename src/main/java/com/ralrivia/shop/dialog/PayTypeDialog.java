/*
 * Bottom payment chooser: two option rows report the clicked view id to an OnSharePlatformClick
 * listener, and onCreate docks the window to the bottom at full screen width. The rows are wired
 * in the constructor, while the listener can be set any time before a tap.
 */
package com.ralrivia.shop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralrivia.shop.R;
import com.ralrivia.shop.listener.OnSharePlatformClick;

public class PayTypeDialog extends CommonDialog implements View.OnClickListener {
    private LinearLayout text_wechat,text_pay;
    /**
     * Stays null until setOnPlatformClickListener is called; taps before that are dropped.
     */
    private OnSharePlatformClick mListener;

    public PayTypeDialog(Context context, int defStyle) {
        super(context, defStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_paytype, null ,false);
        text_wechat = (LinearLayout) view.findViewById(R.id.ly_weichat);
        text_pay = (LinearLayout) view.findViewById(R.id.ly_pay);
        text_wechat.setOnClickListener(this);
        text_pay.setOnClickListener(this);
        // Both rows share this dialog as their listener, so onClick tells them apart only by the
        // id it forwards.
        setContent(view, 0);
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



    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Receives R.id.ly_weichat or R.id.ly_pay, since only those two rows register this
            // listener.
            mListener.onPlatformClick(v.getId());
        }

    }

    public void setOnPlatformClickListener(OnSharePlatformClick lis) {
        mListener = lis;
    }

}
