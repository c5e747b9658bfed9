/*
 * Shows a fixed layout and attaches a new presenter to itself, but each view callback and setup
 * hook has no body, so the screen loads no data. newInstance creates the fragment and stores the
 * given Bundle, which may be null, as its arguments.
 */
package com.dorromex.yhyx.ui.fragment0.ecplatform

import android.content.Context
import android.os.Bundle

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment

class EcPlatformFragment : BaseFragment<EcPlatformContract.Present>(), EcPlatformContract.View {

    override fun getMPresenter(): EcPlatformContract.Present {
        // Builds a new presenter on every call and attaches this fragment as its view before
        // returning it.
        return EcPlatformPresent().apply { attachView(this@EcPlatformFragment) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int = R.layout.fragment_ec_platform

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun initAll() {

    }

    override fun setListener() {

    }

    override fun processLogic() {

    }

    companion object {
        fun newInstance(args: Bundle?): EcPlatformFragment {
            val mEcPlatformFragment = EcPlatformFragment()
            mEcPlatformFragment.arguments = args
            return mEcPlatformFragment
        }
    }
}
