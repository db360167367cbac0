/*
 * Passes both home fetches straight to NetWorkManager's request interface and returns the
 * Response-wrapped observables unchanged, for the presenter to unwrap.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.HomeBean;
import com.ralrivia.shop.bean.Homeadpic;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * getList returns the home goods list.
 */
public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<Response<List<HomeBean>>> getList() {
        return NetWorkManager.getRequest().getList();
    }

    /**
     * Fetches the Homeadpic list as a call separate from getList.
     */
    @Override
    public Observable<Response<List<Homeadpic>>> getadList() {
        return NetWorkManager.getRequest().getadList();
    }


}
