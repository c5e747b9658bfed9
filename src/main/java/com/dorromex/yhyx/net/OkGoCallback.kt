/*
 * Converts raw OkHttp responses into typed objects and turns failures into short toast messages.
 * convertResponse reads the callback's own generic argument, so it must be subclassed with a
 * concrete parameterised type such as BaseBean<Any>. For BaseBean it checks the status field and
 * throws ApiException for anything but 1 or 3, which OkGo then routes to onError. onError picks a
 * toast by exception type before subclasses add their own handling.
 */
package com.dorromex.yhyx.net

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseBean
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

abstract class OkGoCallback<T> : AbsCallback<T>() {

    override fun onStart(request: Request<T, out Request<*, *>>?) {
        super.onStart(request)
    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        var e = response.exception
        e?.printStackTrace()
        if (e is ApiException) {
            // API errors whose message contains this phrase are not toasted.
            if(!(e.message!!.contains("code been used"))){
                ToastUtils.showShort(e.message)
            }
        } else if (e is HttpException) {
            // HTTP errors are not shown to the user
        } else if (e is JsonParseException || e is JSONException
                || e is com.alibaba.fastjson.JSONException || e is ParseException) {
            // Gson, org.json, fastjson and text parse failures all share one message.
            ToastUtils.showShort(R.string.exception_parse)
        } else if (e is SocketTimeoutException) {
            ToastUtils.showShort(R.string.exception_socket_time_out)
        } else if (e is UnknownHostException || e is ConnectException) {
            ToastUtils.showShort(R.string.exception_unkownhost)
        } else if (e is StorageException) {
            ToastUtils.showShort(R.string.exception_storage)
        } else {
            ToastUtils.showShort(e!!.message)
        }
    }

    override fun convertResponse(response: okhttp3.Response): T? {
        //以下代码是通过泛型解析实际参数,泛型必须传
        val type = javaClass.genericSuperclass
        // This is the first type argument of the subclass's superclass, e.g. BaseBean<Any> for
        // object : OkGoCallback<BaseBean<Any>>().
        val actualTypeArgument = (type as ParameterizedType).actualTypeArguments[0]
        if (actualTypeArgument is ParameterizedType) {
            val rawType1 = actualTypeArgument.rawType //得到泛型里的class类型对象
            val body = response.body() ?: return null
            // An OkHttp body can be read only once, so it is read into a string before the
            // response is closed.
            val jsonString = body.string()
            response.close()
            val gson = Gson()
            if (rawType1 === BaseBean::class.java) {
                val status = JSON.parseObject(jsonString).getInteger("status")
                val msg = JSON.parseObject(jsonString).getString("info")
                // Example: status 2 with info "x" throws ApiException(2, "x"), which onError
                // toasts as "x".
                if (status != null && status == 1 || status != null && status == 3) {
                    return JSON.parseObject(jsonString, actualTypeArgument)
                } else {
                    throw ApiException(status, msg)
                }
            } else {
                // Other parameterised types are parsed without any status check.
                return JSON.parseObject(jsonString, actualTypeArgument)
            }
        } else {
            throw IllegalStateException("没有填写泛型参数")
        }
    }
}
