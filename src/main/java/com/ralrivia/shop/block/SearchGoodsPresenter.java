/*
 * Loads goods lists for the search view, either by keyword with paging, type and sort order, or by
 * category id. Both paths use the model's Observable, unwrap it with ResponseTransformer, move it
 * onto the provider's schedulers and pass the GoodsList to view.getDataSuccess. Their
 * subscriptions share one CompositeDisposable that despose clears.
 */
package com.ralrivia.shop.block;

import android.util.Log;

import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SearchGoodsPresenter {

    /**
     * Typed as the concrete SearchFoodModel rather than the contract interface, so only that class
     * can be injected.
     */
    private SearchFoodModel model;
    private SearchFoodContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    /**
     * Collects both search subscriptions so that one dispose call cancels them together; anything
     * added after disposal is disposed at once.
     */
    private CompositeDisposable mDisposable;

    public SearchGoodsPresenter(SearchFoodModel model, SearchFoodContract.View view,
                                BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;

        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    public void despose(){
        mDisposable.dispose();
    }


    /**
     * Each call starts a new request without cancelling the previous one, so overlapping pages can
     * reach the view in the order they complete.
     */
    public void getshopgoods(String kewword ,String page,String goods_type,String orderBy) {
        Log.e("currentpage",page);
        Disposable disposable = model.searchfood(kewword,page,goods_type,orderBy).
            compose(ResponseTransformer.handleResult()).
                compose(schedulerProvider.applySchedulers()).
                subscribe(foods -> {
                    Log.d("dddd",""+foods);
                    view.getDataSuccess(foods);
                }, throwable -> {
                    // Only ApiException produces a getDataFail message; other failures leave the
                    // view without a callback.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        String msg = apiException.getMsg();
                        view.getDataFail(msg);
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * Ends in the same getDataSuccess callback as the keyword search, so the view cannot tell
     * which search produced a list.
     */
    public void searchidgoods( String id,String goods_type,String mpage) {
        Disposable disposable = model.searchidfoods(id,goods_type,mpage).
                compose(ResponseTransformer.handleResult()).
                compose(schedulerProvider.applySchedulers()).
                subscribe(foods -> {
                    Log.d("dddd",""+foods);
                    view.getDataSuccess(foods);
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
