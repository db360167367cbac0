/*
 * Pairs the version-check view callback with the model call that returns the raw response
 * observable, so a presenter sits between them.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class UpdateVersionContract {
    public interface View extends BaseView {

        void checkversion(UpdateBean bean);
    }

    public interface Model {

        Observable<Response<UpdateBean>> checkversion(String token, String version, String machine);
    }
}
