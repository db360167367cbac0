/*
 * Fetches categories by passing pid straight to the shared request object's ordetype call and
 * returning its Observable without subscribing to it.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for order categories.
 */
public class OrderModel implements OrderContract.Model {


    @Override
    public Observable<Response<List<GoodsClass>>> ordertype(String pid) {
        return NetWorkManager.getRequest().ordetype(pid);
    }
}
