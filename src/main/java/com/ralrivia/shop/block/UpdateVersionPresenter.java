/*
 * Checks the app version: the model's observable is unwrapped by ResponseTransformer.handleResult,
 * moved onto the provider's schedulers, and the bean is delivered to the view's checkversion.
 * ApiException failures send their message to getDataFail, and every subscription is kept in one
 * CompositeDisposable that despose cancels.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class UpdateVersionPresenter {
    private CompositeDisposable mDisposable;
    private UpdateVersionModel model;
    private UpdateVersionContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    public UpdateVersionPresenter(UpdateVersionModel model, UpdateVersionContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        this.mDisposable = new CompositeDisposable();
    }
    public void despose(){
        mDisposable.dispose();
    }

    /**
     * token, version and machine reach the model unchanged; each call adds a new subscription, so
     * repeated calls can run side by side.
     */
    public void checkversion(String token,String version,String machine){
        Disposable disposable = model.checkversion(token, version, machine)
                .compose(ResponseTransformer.<UpdateBean>handleResult())
                .compose(schedulerProvider.<UpdateBean>applySchedulers())
                .subscribe(
                        bean -> {
                            view.checkversion(bean);
                        },
                        throwable -> {
                            // Errors other than ApiException are dropped here, so the view hears
                            // nothing for them.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );

        mDisposable.add(disposable);
    }
}
