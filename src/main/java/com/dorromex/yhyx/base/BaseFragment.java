/*
 * Base for fragment pages with a presenter. onAttach stores the host context, which getMContext,
 * the progress dialog and subclasses' getContext use. The hooks run only from onViewCreated, so
 * views exist when initAll, setListener and processLogic touch them. One progress dialog is
 * created on first show and reused.
 */
package com.dorromex.yhyx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorromex.yhyx.widget.MyProgressDialog;

/**
 * MVP page: inflates its layout; once the view exists it takes its presenter, then runs initAll,
 * setListener and processLogic in that order.
 */
public abstract class BaseFragment<P extends BasePresent> extends Fragment implements BaseView {
    public Context mContext;
    public P mPresenter;
    public MyProgressDialog dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before super.onAttach and before any view callback, so it is already set when the
        // presenter attaches and reads the context.
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a page whose view is rebuilt gets a fresh presenter from
        // getMPresenter.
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

    public Context getMContext() {
        return mContext;
    }

    public MyProgressDialog getDialog() {
        return dialog;
    }

    public void initDialog() {
        if (dialog == null) {
            // Built from the context stored in onAttach.
            dialog = new MyProgressDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showDialog() {
        initDialog();
        if (!dialog.isShowing()) dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
