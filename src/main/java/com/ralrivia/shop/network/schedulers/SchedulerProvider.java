/*
 * Process-wide singleton that maps each scheduler role to RxJava's shared schedulers: the
 * computation and io pools and the Android main thread. applySchedulers bundles the usual pairing
 * so a chain can switch threads with one compose call.
 */
package com.ralrivia.shop.network.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on io(), results on the main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    private static SchedulerProvider instance;

    private SchedulerProvider() {
    }

    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    @NonNull
    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn puts the subscription, and so the upstream work, on io; observeOn moves
        // every emission, error and completion after it to the main thread.
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
