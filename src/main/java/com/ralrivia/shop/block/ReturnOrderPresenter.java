/*
 * Runs three order actions (return, cancel and quxiao) for the view. Each one follows the same
 * path: the model builds the request, ResponseTransformer.handleResult unwraps the Response, the
 * scheduler provider sets the threads, and the result goes to the matching view callback. Every
 * subscription joins one CompositeDisposable, so a single despose call stops all requests still in
 * flight. Errors reach view.getDataFail only when they are ApiException; any other throwable is
 * consumed with no callback.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ReturnOrderPresenter {
    private ReturnOrderContract.View view;
    private ReturnOrderModel model;
    /**
     * Holds every subscription started by this presenter. Once disposed, RxJava's
     * CompositeDisposable disposes anything added later at once, so requests made after despose
     * never reach the view.
     */
    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;



    public ReturnOrderPresenter(ReturnOrderModel model, ReturnOrderContract.View view,
                           BaseSchedulerProvider schedulerProvider){
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;

        mDisposable = new CompositeDisposable();
    }

    /**
     * Call this when the view goes away so that finished requests no longer call back into it.
     */
    public void despose(){
        mDisposable.dispose();
    }

   public void return_order(String token,String id,String return_count ){

        // handleResult comes before applySchedulers, so the Response is unwrapped on the same
        // stream that is then given the provider's threads; the view gets only the inner result.
        Disposable disposable = model.returnorder(token,id,return_count).
                compose(ResponseTransformer.handleResult()).
                compose(schedulerProvider.applySchedulers()).
                subscribe(result -> {
                    view.returnorder(result);
                }, throwable -> {
                    // Only ApiException carries a message via getMsg; other errors pass through
                    // this branch without touching the view.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        String msg = apiException.getMsg();
                        view.getDataFail(msg);
                    }
                });

        // Registering here is what lets despose cancel this request.
        mDisposable.add(disposable);

    }


    public void cancel_order(String token,String id,String state_info,String other_state_info) {

        Disposable disposable =model.cancelorder(token,id,state_info,other_state_info).
                compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).
                subscribe(result -> {
                    view.cancelorder(result);
                }, throwable -> {
                    if (throwable instanceof ApiException){
                        ApiException apiException = (ApiException) throwable;
                        String msg = apiException.getMsg();
                        view.getDataFail(msg);
                    }
                });

        mDisposable.add(disposable);
    }


    public void quxiaoorder(String token,String id,String return_count) {
        Disposable disposable = model.quxiaoorder(token,id,return_count).
                compose(ResponseTransformer.handleResult()).
                compose(schedulerProvider.applySchedulers()).
                subscribe(result -> {
                    view.quxiaoorder(result);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        String msg = apiException.getMsg();
                        view.getDataFail(msg);
                    }
                });

        mDisposable.add(disposable);

    }

}
