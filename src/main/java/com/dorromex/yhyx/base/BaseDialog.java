package com.dorromex.yhyx.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog built on first show: sets its layout, then runs initLogic, setListener and processLogic.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initLogic();
        setListener();
        processLogic();
    }

    public abstract int getLayoutRes();

    public abstract void initLogic();

    public abstract void setListener();

    public abstract void processLogic();
}
