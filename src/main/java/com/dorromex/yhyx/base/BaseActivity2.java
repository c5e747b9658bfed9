/*
 * Base for screens with no presenter. The layout is set from getLayoutRes before the hooks so they
 * can find views, and mContext, the activity itself, is stored before initAll so every hook can
 * use it.
 */
package com.dorromex.yhyx.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen without a presenter: sets the layout, then runs initAll, setListener and processLogic.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        mContext = this;
        initAll();
        setListener();
        processLogic();
    }

    public abstract int getLayoutRes();

    public abstract void initAll();

    public abstract void setListener();

    public abstract void processLogic();

    public Context getMContext() {
        return mContext;
    }
}
