package com.ralrivia.shop.network.response;

import com.ralrivia.shop.network.Exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the envelope: code 200 gives data, any other code an ApiException with the server's msg.
 * Network and parse errors pass through unchanged.
 */
public class ResponseTransformer {
    public static final int SUCCESS = 200;

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != SUCCESS) {
                return Observable.error(new ApiException(response.getCode(), response.getMsg()));
            }
            // RxJava emits no null, so an empty success still reaches String callers as "".
            T data = response.getData();
            return Observable.just(data != null ? data : (T) "");
        });
    }
}
