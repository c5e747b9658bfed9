/*
 * Sends form POST requests through OkGo in the same way as Net, with three differences. It adds no
 * device identifier, it takes only non-null parameter values, and its own Callback shows
 * MyProgressDialog2. The stored token is attached when present; File values go as file parts and
 * everything else as text. Responses pass through OkGoCallback's parsing and toasts, then reach
 * the Callback as onStart, then onSuccess, onComplete and possibly onMessage. On failure they
 * reach it as onError, followed by either a re-login or onComplete.
 */
package com.dorromex.yhyx.net

import android.content.Context
import android.text.TextUtils
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseBean
import com.dorromex.yhyx.widget.MyProgressDialog2
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.lzy.okgo.request.base.Request
import java.io.File

object Net2 {

    fun post(activity: Context?, url: String, map: Map<String, Any>, netCallback: Callback) {
        val params = HttpParams()
        if (!TextUtils.isEmpty(MyApplication.getInstance().token)) {
            params.put("token", MyApplication.getInstance().token)
        }
        for ((key, value) in map) {
            if (value is File) {
                params.put(key, value)
            } else {
                params.put(key, value.toString())
            }
        }
        (OkGo.post<BaseBean<Any>>(url).tag(activity) as PostRequest<BaseBean<Any>>).params(params)
                .execute(object : OkGoCallback<BaseBean<Any>>() {

            override fun onSuccess(response: Response<BaseBean<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.data)
                netCallback.onComplete()
                // A missing body or status is treated as 1, so onMessage still fires, with empty
                // text. Status 3 skips it.
                if (response.body()?.status ?: 1 == 1) netCallback.onMessage(1, response.body()?.info ?: "")
            }


            override fun onStart(request: Request<BaseBean<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onError(response: Response<BaseBean<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                if (response.exception is ApiException) {

                    // On code -1 only reLogin runs; onComplete is not called on this path.
                    if ((response.exception as ApiException).code == -1) {
                        MyApplication.getInstance().reLogin()
                    } else {
                        // Unlike Net, other API errors redirect nowhere; they just end the
                        // request.
                        netCallback.onComplete()

                    }
                } else {
                    netCallback.onComplete()
                }

            }
        })
    }

    abstract class Callback{

        /**
         * Assigned only when isShow is true, which is why each access sits behind an isShow check.
         */
        lateinit var mDialog: MyProgressDialog2

        var isShow:Boolean= false

        constructor(context: Context? = null, isShow: Boolean = false, tag:String = context?.getString(R.string.connecting)?:""){
            this.isShow = isShow
            if(this.isShow){
                mDialog = MyProgressDialog2(context)
                mDialog?.setCanceledOnTouchOutside(false)
            }

        }

        open fun onStart() {
            try {
                if(isShow){
                    if (!mDialog.isShowing) mDialog.show()
                }
            }catch (e:Exception){

            }

        }

        /**
         * Called with the parsed bean's data field, or with null when the body or data is absent.
         */
        abstract fun onSuccess(t: Any?)

        open fun onMessage(status: Int, msg: String) {

        }

        abstract fun onError(apiException: Throwable?)

        open fun onComplete() {
            try {
                if(isShow) {
                    if (mDialog.isShowing) mDialog.dismiss()
                }
            }catch (e:Exception){

            }
        }

    }


}
