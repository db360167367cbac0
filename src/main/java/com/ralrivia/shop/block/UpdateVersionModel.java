/*
 * Fetches the version check through the shared request object from NetWorkManager and returns the
 * observable without subscribing, so the presenter adds result handling and schedulers.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class UpdateVersionModel implements UpdateVersionContract.Model {

    @Override
    public Observable<Response<UpdateBean>> checkversion(String token, String version, String machine) {
        return NetWorkManager.getRequest().checkversion(token,version,machine);
    }
}
