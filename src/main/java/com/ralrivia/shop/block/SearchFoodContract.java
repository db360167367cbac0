/*
 * Declares the model, view and presenter roles for goods search. The model returns
 * Response-wrapped GoodsList streams by keyword or by category id, and the view receives the
 * unwrapped list.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class SearchFoodContract {

    public interface Model {
        /**
         * Every argument, the page key included, is passed as a string.
         */
        Observable<Response<GoodsList>> searchfood(String keyword,String currentpage_key,String goods_type,String orderBy);

        /**
         * Lists goods by category id rather than by keyword.
         */
        Observable<Response<GoodsList>> searchidfoods(String id,String goods_type,String mpage);
    }

    public interface View extends BaseView {
        void getDataSuccess(GoodsList foods);
    }

    public interface Persenter {
        void searchfoods();
    }

}
