/*
 * Loads one goods detail: getgoodsdeail fetches through GoodsDetailModel, unwraps the Response
 * with ResponseTransformer so the view gets the bare GoodsDetailBean, and applies the provider's
 * schedulers. The subscription is kept in a CompositeDisposable that despose clears, which cancels
 * any request still in flight.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GoodsDetailPresenter {
    private GoodsDetailModel model;
    private  GoodsDetailContract.View view;
    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;

    public GoodsDetailPresenter(GoodsDetailModel model, GoodsDetailContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * The composite stays disposed, so a getgoodsdeail call made after this is disposed as soon as
     * it is added.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void getgoodsdeail(String goodsId) {
        Disposable disposable = model.goodsdetail(goodsId).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {

                    view.getDataSuccess(data);

                }, throwable -> {

                    // Errors that are not ApiException end here without any callback to the view.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }

                });
        mDisposable.add(disposable);
    }

}
