/*
 * Receives the result of BuyClickListener's modifyStock request. Context and showProgress pass
 * through to Net.Callback, and both handlers have empty bodies.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.content.Context

import com.dorromex.yhyx.net.Net

class ModifyStockCallback internal constructor(
        private val listener: BuyClickListener,
        context: Context,
        showProgress: Boolean
) : Net.Callback(context, showProgress) {
    override fun onSuccess(t: Any?) {

    }

    override fun onError(apiException: Throwable?) {

    }
}
