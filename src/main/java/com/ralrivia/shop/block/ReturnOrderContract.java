package com.ralrivia.shop.block;

import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

/**
 * Contract for the order actions: return, cancel and quxiao.
 */
public class ReturnOrderContract {

    public interface View extends BaseView {
        //        退货
        void returnorder(String listitem);

        //        取消订单
        void cancelorder(String listitem);

        void quxiaoorder(String listitem);
    }


    public interface Model {

        Observable<Response<String>> returnorder(String token, String id, String return_count);

        /**
         * Unlike the other two, this one sends the cancel reason and its free text.
         */
        Observable<Response<String>> cancelorder(String token, String id, String state_info, String other_state_info);

        Observable<Response<String>> quxiaoorder(String token, String id, String return_count);
    }
}
