package com.talrivel.saas.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests a presenter started; the owning screen disposes them on destroy
 * through detachView().
 */
public class BasePresenter<V> {

    protected V mView;
    protected Context context;
    private CompositeDisposable compositeDisposable;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.context = context;
    }

    protected void addSubscription(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
