/*
 * Adds an item to the trolley: the model's request passes through ResponseTransformer.handleResult
 * and then the provider's schedulers, the resulting bean goes to the view, and ApiException
 * failures hand their message to the view. Each subscription is held in one CompositeDisposable,
 * which despose clears in a single call.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TrolleyPresenter {

    /**
     * Collects every request's subscription so despose can cancel them together; once disposed,
     * any subscription added later is disposed at once.
     */
    private CompositeDisposable mDisposable;
    private TrolleyModel model;
    private TrolleyContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    public TrolleyPresenter(TrolleyModel model, TrolleyContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        this.mDisposable = new CompositeDisposable();
    }
    public void despose(){
        mDisposable.dispose();
    }

    /**
     * All five arguments go to the model unchanged and in the same order.
     */
    public void savetrolley(String token,String id,String count,String price,String gsp){
        Disposable disposable = model.savetrolley(token, id, count,price,gsp)
                .compose(ResponseTransformer.<AddTrolleyBean>handleResult())
                .compose(schedulerProvider.<AddTrolleyBean>applySchedulers())
                .subscribe(
                        bean -> {
                            view.saveTrolley(bean);
                        },
                        throwable -> {
                            // Only an ApiException carries a message for the view; any other error
                            // ends the stream without a view call.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );

        mDisposable.add(disposable);
    }
}
