package com.dorromex.yhyx.base;

import android.content.Context;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    Context getContext();

    void onEmpty();

    void onError();
}
