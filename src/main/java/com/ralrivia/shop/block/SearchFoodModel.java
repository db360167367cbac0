/*
 * Passes both goods searches to the request object from NetWorkManager. It returns each call's
 * Observable unchanged, so unwrapping and threading are left to the presenter.
 */
package com.ralrivia.shop.block;

import android.util.Log;

import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class SearchFoodModel implements SearchFoodContract.Model {

    @Override
    public Observable<Response<GoodsList>> searchfood(String keyword,String currentpage_key,String goods_type,String orderBy) {
        Log.d("page",currentpage_key);
        // Puts the fixed value "goods" second, between the keyword and the page key, so the
        // caller's arguments shift one place in the request.
        return NetWorkManager.getRequest().searchgoods(keyword,"goods",currentpage_key,goods_type,orderBy);

    }

    @Override
    public Observable<Response<GoodsList>> searchidfoods(String id,String goods_type,String page) {
        return NetWorkManager.getRequest().searchidgoods(id,goods_type,page);
    }

}
