/*
 * Abstracts where Rx work runs: implementers supply computation, I/O and UI schedulers, plus a
 * transformer that keeps an Observable's element type T unchanged.
 */
package com.ralrivia.shop.network.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Allow providing different types of {@link Scheduler}s.
 */
public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

    @NonNull
    <T> ObservableTransformer<T, T>applySchedulers();

}
