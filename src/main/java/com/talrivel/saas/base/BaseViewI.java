package com.talrivel.saas.base;

/**
 * The view side of every contract: T is the entity showDataSuccess receives. BaseActivity and
 * BaseFragment implement all of it.
 */
public interface BaseViewI<T> {

    void showDataSuccess(T data);

    void showDataError(String message);

    void applyResult();

    void setAdapter();

    void showLoadingView();

    void showContentView();

    void showRetryView();

    void showEmptyView(String message);
}
