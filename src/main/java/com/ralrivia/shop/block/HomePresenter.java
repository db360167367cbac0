/*
 * Drives the home screen: getList and getadList each fetch through HomeModel, unwrap the Response
 * with ResponseTransformer, switch threads with the injected provider and push the result to their
 * own view callback. The two requests run independently and may finish in either order. They share
 * one CompositeDisposable and the same getDataFail error path, so that callback alone does not
 * tell the view which request failed.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePresenter {
     private HomeModel model;
     private  HomeContract.View view;
     private CompositeDisposable mDisposable;
     private BaseSchedulerProvider schedulerProvider;

    public HomePresenter(HomeModel model, HomeContract.View view,BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider=schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * The composite stays disposed, so a getList or getadList call made after this is cancelled as
     * soon as it is added.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void getList() {
        Disposable disposable= model.getList().compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {

                    view.getDataSuccess(data);

                }, throwable -> {

                    // Only an ApiException carries a message to the view; other errors end here
                    // silently.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }

                });
        mDisposable.add(disposable);
    }
    public void getadList() {
        Disposable disposable= model.getadList().compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    view.getDataAdsuccess(data);

                }, throwable -> {

                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }

                });
        mDisposable.add(disposable);
    }
}
