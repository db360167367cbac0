/*
 * Presenter that asks the model for order data by pid, runs the result through
 * ResponseTransformer.handleResult and then the scheduler transformer, and hands the data to
 * view.getDataSuccess or an ApiException message to view.getDataFail. Every request's subscription
 * is held in one CompositeDisposable, so despose() cancels all requests still running. Once
 * despose() has run, any later getshopgoods call is disposed as soon as it is added.
 */
package com.ralrivia.shop.block;

import android.util.Log;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OrdertypePresenter {
    private OrderContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable mDisposable;
    private OrderModel model;


    public OrdertypePresenter(OrderModel model, OrderContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    public void despose() {
        mDisposable.dispose();
    }


    public void getshopgoods(String pid) {
        //网络请求放在model中
        Disposable disposable = model.ordertype(pid)
                //网络请求数据格式发射类型
                .compose(ResponseTransformer.handleResult())
                //设置线程
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                            Log.d("dddd", "" + data);
                            //成功就调用view中的getDataSuccess方法
                            view.getDataSuccess(data);
                        },
                        throwable -> {
                            // Only ApiException failures reach the view as a message; any other
                            // throwable ends the stream with no view call.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        });
        // Adding to the composite lets despose() cancel this request; if despose() already ran,
        // add disposes it at once.
        mDisposable.add(disposable);
    }

}
