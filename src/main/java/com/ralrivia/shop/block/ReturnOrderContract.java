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

        /**
         * t is passed through as it stands to the server.
         */
        Observable<Response<String>> returnorder(String uid, String order_id, String t);

        /**
         * Unlike the other two, this one also sends the order status and the cancel reason.
         */
        Observable<Response<String>> cancelorder(String uid, String order_id, String order_status, String cancel_cause);

        Observable<Response<String>> quxiaoorder(String uid, String order_id, String t);
    }
}
