/*
 * Sends form POST requests through OkGo and passes the outcome to a caller-supplied Callback. Each
 * request carries the stored login token when there is one, a device identifier, and the caller's
 * map entries, with File values sent as file parts. The anonymous OkGoCallback subclass does the
 * parsing and the toasts. Its overrides then drive the Callback in a fixed order: onStart, then
 * onSuccess, onComplete and possibly onMessage. On failure the order is onError, then either a
 * re-login or onComplete.
 */
package com.dorromex.yhyx.net

import android.content.Context
import android.text.TextUtils
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseBean
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.widget.MyProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.lzy.okgo.request.base.Request
import com.ut.device.UTDevice
import java.io.File
import org.jetbrains.anko.startActivity

object Net {

    fun post(activity: Context?, url: String, map: Map<String, Any?>, netCallback: Callback) {
        val params = HttpParams()
        // The token is added only when it is non-empty, so anonymous requests go out without it.
        if (!TextUtils.isEmpty(MyApplication.getInstance().token)) {
            params.put("token", MyApplication.getInstance().token)
        }
        params.put("equipment_id", UTDevice.getUtdid(activity))
        for ((key, value) in map) {
            if (value is File) {
                params.put(key, value)
            } else {
                // Non-file values are sent as text; a null value becomes the string "null".
                params.put(key, value.toString())
            }
        }
        (OkGo.post<BaseBean<Any>>(url).tag(activity) as PostRequest<BaseBean<Any>>).params(params)
                .execute(object : OkGoCallback<BaseBean<Any>>() {

                    override fun onSuccess(response: Response<BaseBean<Any>>) {
                        super.onSuccess(response)
                        netCallback.onSuccess(response.body()?.data)
                        netCallback.onComplete()
                        // Elvis binds tighter than ==, so a missing body or status counts as 1. A
                        // status of 3 passes parsing but produces no onMessage.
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

                            // Code -1 hands off to reLogin and skips onComplete, so any progress
                            // dialog is not dismissed on this path.
                            if ((response.exception as ApiException).code == -1) {
                                MyApplication.getInstance().reLogin()
                            } else {
                                netCallback.onComplete()
                                // Only this exact server message sends the user to MainActivity
                                // with index 4.
                                if ((response.exception as ApiException).message == "请到个人中心去绑定淘宝授权") {
                                    if (activity != null) {
                                        activity.startActivity<MainActivity>("index" to 4)
                                    }
                                }
                            }
                        } else {
                            netCallback.onComplete()
                        }

                    }
                })
    }


    abstract class Callback {

        /**
         * Set only when isShow is true; onStart and onComplete check isShow before touching it.
         */
        lateinit var mDialog: MyProgressDialog

        var isShow: Boolean = false


        constructor(context: Context? = null, isShow: Boolean = false, tag: String = context?.getString(R.string.connecting)
                ?: "") {
            this.isShow = isShow
            if (this.isShow) {
                mDialog = MyProgressDialog(context)
                mDialog?.setCanceledOnTouchOutside(false)
            }

        }

        open fun onStart() {
            try {
                if (isShow) {
                    // Any exception from showing the dialog is swallowed, so the request still
                    // goes ahead without it.
                    if (!mDialog.isShowing) mDialog.show()
                }
            } catch (e: Exception) {

            }

        }

        /**
         * Receives only the data field of the parsed BaseBean, which may be null.
         */
        abstract fun onSuccess(t: Any?)

        open fun onMessage(status: Int, msg: String) {

        }

        abstract fun onError(apiException: Throwable?)

        open fun onComplete() {
            try {
                if (isShow) {
                    if (mDialog.isShowing) mDialog.dismiss()
                }
            } catch (e: Exception) {

            }
        }

    }



}
