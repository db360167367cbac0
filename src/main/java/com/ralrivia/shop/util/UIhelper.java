/*
 * Static helpers that open shop screens from a Context. Each passes its data as intent extras
 * under fixed keys that the target activity must read back: a goods ID, an order bean, logistics
 * data, or a category type and title.
 */
package com.ralrivia.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrivia.shop.activity.CancelOrderActivity;
import com.ralrivia.shop.activity.GoodsDetailActivity;
import com.ralrivia.shop.activity.LogisticsActivity;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.bean.GcsBean;
import com.ralrivia.shop.bean.OrderCartBean;

public class UIhelper {
    /**
     * The goods ID is stored under the key "id", not "goods_id".
     */
    public static void showgoodsdetail(Context context,String goods_id){
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id",goods_id);
        context.startActivity(intent);
    }
    /**
     * The context is cast to Activity, so callers must pass an Activity. The cancel screen starts
     * with request code 10, which the caller's onActivityResult receives when that screen
     * finishes.
     */
    public static void showcancelorder(Context context, OrderCartBean orderCartBean){
        Intent intent = new Intent(context, CancelOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderCartBean", orderCartBean);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,10);
    }

    public static void showlogistics(Context context, OrderCartBean orderCartBean, GcsBean gcs){
        Intent intent = new Intent(context, LogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderCartBean", orderCartBean);
        // Both beans travel in one Bundle, so LogisticsActivity reads each one by its own key,
        // "orderCartBean" or "gcs".
        bundle.putSerializable("gcs", gcs);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * The category type and the screen title are passed separately, so the same ShopFoodActivity
     * can serve any category under any heading.
     */
    public static void showshopfood(Context context,String goods_type,String title){
        Intent intent = new Intent(context, ShopFoodActivity.class);
        intent.putExtra("goods_type",goods_type);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
}
