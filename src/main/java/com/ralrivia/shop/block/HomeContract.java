/*
 * Declares the home screen contract as two independent fetches, the goods list and the ad picture
 * list, each with its own success callback on the view.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.HomeBean;
import com.ralrivia.shop.bean.Homeadpic;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class HomeContract {
    public interface View extends  BaseView{
        void getDataSuccess(List<HomeBean> homeList);
        void getDataAdsuccess(List<Homeadpic> homeaList);
    }

    public interface Model{
        Observable<Response<List<HomeBean>>> getList();
        Observable<Response<List<Homeadpic>>> getadList();
    }
}
