/*
 * Declares the order list contract: the model fetches an OrderCartListBean for a token and a type,
 * and the view receives it.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.OrderCartListBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class OrderListContract {
    public interface Model {
        Observable<Response<OrderCartListBean> >order(String token, String type);
    }

    public  interface View extends BaseView {
        void getDataSuccess(OrderCartListBean data);
    }
}
