package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.LogisticsBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the logistics screen: the tracking steps of one order.
 */
public class LogisticsContract {
    public interface Model {
        Observable<Response<List<LogisticsBean>>> logisticslist(String token, String order_id);
    }

    public interface View extends BaseView {
        void logisticslist(List<LogisticsBean> list);
    }
}
