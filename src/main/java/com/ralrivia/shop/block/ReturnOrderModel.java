/*
 * Implements the return-order model by passing each call to NetWorkManager.getRequest() with its
 * arguments unchanged. returnorder and quxiaoorder keep their names and pass a return count, while
 * cancelorder is sent under the name order_cancel.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class ReturnOrderModel implements ReturnOrderContract.Model {


    @Override
    public Observable<Response<String>> returnorder(String token, String id, String return_count) {
        return NetWorkManager.getRequest().returnorder(token, id, return_count);
    }

    @Override
    public Observable<Response<String>> cancelorder(String token, String id, String state_info, String other_state_info) {
        return NetWorkManager.getRequest().order_cancel(token, id, state_info, other_state_info);
    }

    @Override
    public Observable<Response<String>> quxiaoorder(String token, String id, String return_count) {
        return NetWorkManager.getRequest().quxiaoorder(token, id, return_count);
    }
}
