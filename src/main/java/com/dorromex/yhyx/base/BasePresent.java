package com.dorromex.yhyx.base;

import android.content.Context;

/**
 * A presenter posts for its view; mContext is the view's context taken when the view attaches.
 */
public abstract class BasePresent<V extends BaseView> {
    public V mView;
    public Context mContext;

    public void attachView(V view) {
        mView = view;
        mContext = view.getContext();
    }

    public V getMView() {
        return mView;
    }

    public Context getMContext() {
        return mContext;
    }
}
