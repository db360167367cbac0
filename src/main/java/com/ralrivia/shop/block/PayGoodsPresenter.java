/*
 * Presenter that sends a pay request for an order, then hands the String result to view.paygoods
 * or an ApiException message to view.getDataFail. Every subscription is collected in one
 * CompositeDisposable, so despose() cancels any pending payment call. Any call made after
 * despose() is disposed as soon as it is added.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PayGoodsPresenter {
    private PayGoodsModel model;
    private PayGoodsContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable mDisposable;


    public PayGoodsPresenter(PayGoodsModel model, PayGoodsContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    public void despose() {
        mDisposable.dispose();
    }


    public void paygoods(String token, String order_id) {
        Disposable disposable = model.paygoods(token, order_id).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> view.paygoods(data),
                        throwable -> {
                            // Errors other than ApiException reach no view callback, so the view
                            // hears nothing for them.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        });
        mDisposable.add(disposable);
    }


}
