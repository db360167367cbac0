/*
 * Runs the address screen's requests: each public method takes an Observable from AddressModel,
 * unwraps it with ResponseTransformer.handleResult, applies the injected schedulers and
 * subscribes. Success values go to the matching AddressContract.View callback. An ApiException
 * goes to getDataFail with its message. Every subscription is kept in one CompositeDisposable, so
 * a single despose call cancels all requests still in flight.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AddressPresenter {
    private AddressModel model;
    private AddressContract.View view;
    /**
     * Created once in the constructor and never replaced. After despose, RxJava disposes any
     * Disposable added to it at once, so calls made afterwards deliver nothing to the view.
     */
    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;

    public AddressPresenter(AddressModel model, AddressContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view=view;
        this.schedulerProvider=schedulerProvider;
        mDisposable=new CompositeDisposable();
    }
    /**
     * Call this when the view goes away, so no callback reaches a destroyed view.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void addresslist(String token){
        // handleResult is composed before applySchedulers, so the scheduler setup wraps the
        // already unwrapped stream.
        Disposable disposable=model.addresslist(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(addressBeans -> {
                    view.getDataSuccess(addressBeans);
                },throwable -> {
                    // Only ApiException reaches the view. Any other throwable type leads to no
                    // view callback at all.
                    if (throwable instanceof ApiException) {
                        ApiException apiException=((ApiException) throwable);
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }
    public void saveaddress(String token,String trueName,String mobile,String area_id, String area_info, String zip,String id){
        // Both branches build the same pipeline with the same arguments. The create-or-update
        // choice is made again inside AddressModel.saveaddress from this same id.
        if (id!=null){
            Disposable disposable=model.saveaddress(token, trueName, mobile, area_id, area_info, zip,id).compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(result -> {
                        view.saveaddresssucess();
                    },throwable -> {
                        if (throwable instanceof ApiException) {
                            ApiException apiException=((ApiException) throwable);
                            view.getDataFail(apiException.getMsg());
                        }
                    });
            mDisposable.add(disposable);
        }else {
            Disposable disposable=model.saveaddress(token, trueName, mobile, area_id, area_info, zip,id).compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(result -> {
                        view.saveaddresssucess();
                    },throwable -> {
                        if (throwable instanceof ApiException) {
                            ApiException apiException=((ApiException) throwable);
                            view.getDataFail(apiException.getMsg());
                        }
                    });
            mDisposable.add(disposable);
        }
    }
    public void findarea(String id){
        // An empty string asks for the top-level areas, and any other value is sent as the parent
        // id. For example, findarea("") calls getfirstarea(), while findarea("12") calls
        // getarea("12"). A null id throws NullPointerException here, before any request is made.
        if (id.equals("")){
            Disposable disposable=model.getfirstarea().compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(areaBeans -> {
                        view.getarea(areaBeans);
                    },throwable -> {
                        if (throwable instanceof ApiException) {
                            ApiException apiException=((ApiException) throwable);
                            view.getDataFail(apiException.getMsg());
                        }
                    });
            mDisposable.add(disposable);
        }else {
            Disposable disposable=model.getarea(id).compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(areaBeans -> {
                        view.getarea(areaBeans);
                    },throwable -> {
                        if (throwable instanceof ApiException) {
                            ApiException apiException=((ApiException) throwable);
                            view.getDataFail(apiException.getMsg());
                        }
                    });
            mDisposable.add(disposable);
        }
    }
    /**
     * The argument order matches AddressModel.delete: mulitId, then token.
     */
    public void address_del(String mulitId,String token){
        Disposable disposable=model.delete(mulitId,token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(nullResult -> {
                    // The success value is ignored. The view gets back the mulitId captured from
                    // this call's argument.
                    view.deletesuccess(mulitId);
                },throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException=((ApiException) throwable);
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }
}
