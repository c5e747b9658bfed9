/*
 * Base for MVP screens. Because the layout is set before any hook runs, initAll, setListener and
 * processLogic can look up views. Because the presenter is stored before initAll, all three can
 * call it. The subclasses shown attach themselves inside getMPresenter, so the presenter reads its
 * context from the view at that point. One progress dialog is built on first use and shared by
 * showDialog and hideDialog.
 */
package com.dorromex.yhyx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorromex.yhyx.widget.MyProgressDialog;

/**
 * MVP screen: sets the layout, takes its presenter, then runs initAll, setListener and
 * processLogic in that order.
 */
public abstract class BaseActivity<P extends BasePresent> extends AppCompatActivity implements BaseView {
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    public P mPresenter;
    public MyProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Set before getMPresenter, so a presenter that attaches through the view's getContext can
        // already read it.
        mContext = this;
        mPresenter = getMPresenter();
        initAll();
        setListener();
        processLogic();
    }

    public abstract int getLayoutRes();

    public abstract P getMPresenter();

    public abstract void initAll();

    public abstract void setListener();

    public abstract void processLogic();

    public String getTAG() {
        return TAG;
    }

    public Context getMContext() {
        return mContext;
    }

    public MyProgressDialog getDialog() {
        return dialog;
    }

    public void initDialog() {
        if (dialog == null) {
            dialog = new MyProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showDialog() {
        initDialog();
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (!dialog.isShowing()) dialog.show();
    }

    public void hideDialog() {
        // The null check lets this run before showDialog has ever built the dialog.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void showSoftKeyboard(View view) {
        // Focus comes first because showSoftInput works on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
