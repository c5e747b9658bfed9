/*
 * Base for fragment pages with no presenter. onAttach keeps the host context in mContext.
 * onCreateView inflates getLayoutRes without attaching it, leaving that to the fragment manager.
 * onViewCreated runs the three hooks once the view exists.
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

/**
 * Page without a presenter: inflates its layout, then runs initAll, setListener and processLogic.
 */
public abstract class BaseFragment2 extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        // Set before super.onAttach, so it is available to every later callback.
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView so the views are already in place.
        initAll();
        setListener();
        processLogic();
    }

    public abstract int getLayoutRes();

    public abstract void initAll();

    public abstract void setListener();

    public abstract void processLogic();
}
