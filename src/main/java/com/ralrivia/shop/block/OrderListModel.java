/*
 * Fetches an order list by delegating to the shared request object's apiorder call and returning
 * its Observable without subscribing to it or transforming it.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.OrderCartListBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class OrderListModel implements OrderListContract.Model {
    @Override
    public Observable<Response<OrderCartListBean>> order(String token, String type) {
        return NetWorkManager.getRequest().apiorder(type,token);
    }
}
