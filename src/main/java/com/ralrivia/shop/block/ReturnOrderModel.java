package com.ralrivia.shop.block;

import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

/**
 * Forwards the order actions to the network client.
 */
public class ReturnOrderModel implements ReturnOrderContract.Model {


    @Override
    public Observable<Response<String>> returnorder(String uid, String order_id, String t) {
        return NetWorkManager.getRequest().returnorder(uid, order_id, t);
    }

    @Override
    public Observable<Response<String>> cancelorder(String uid, String order_id, String order_status, String cancel_cause) {
        // cancelorder goes to the order_cancel endpoint.
        return NetWorkManager.getRequest().order_cancel(uid, order_id, order_status, cancel_cause);
    }

    @Override
    public Observable<Response<String>> quxiaoorder(String uid, String order_id, String t) {
        return NetWorkManager.getRequest().quxiaoorder(uid, order_id, t);
    }
}
