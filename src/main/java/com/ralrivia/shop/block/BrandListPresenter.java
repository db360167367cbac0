/*
 * Presenter for the brand screens: each request method asks BrandListModel for an observable,
 * unwraps the response with ResponseTransformer, applies the injected schedulers and subscribes,
 * passing data or an error message to the view. Every subscription goes into one
 * CompositeDisposable, so despose cancels all running requests at once.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BrandListPresenter {
    private BrandListModel model;
    private  BrandListContract.View view;
    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;

    public BrandListPresenter(BrandListModel model, BrandListContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * After this, RxJava disposes any subscription added later straight away, so a brandlist or
     * getbranddetail call made after despose never reaches the view.
     */
    public void despose() {
        mDisposable.dispose();
    }


    public void brandlist() {
        Disposable disposable = model.brandlist().compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                  view.brandlist(data);

                }, throwable -> {

                    // Only ApiException errors reach the view through getDataFail; any other
                    // throwable is consumed here with no callback.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }

                });
        // Added so that a later despose call cancels this request if it is still running.
        mDisposable.add(disposable);
    }
    /**
     * Both arguments go to the model unchanged, so the page fetched is whatever currentPage string
     * the caller passes.
     */
    public void getbranddetail(String id,String currentPage) {
        Disposable disposable = model.getbranddetail(id,currentPage).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {

                    view.getbranddetail(data);

                }, throwable -> {

                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }

                });
        mDisposable.add(disposable);
    }
}
