/*
 * Declares the contract for order categories: a model that fetches the categories for a pid and a
 * view that receives them.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class OrderContract {
    public interface Model {
        Observable<Response<List<GoodsClass> >> ordertype(String pid);
    }

    public  interface View extends BaseView {
        void getDataSuccess(List<GoodsClass> data);
    }
}
