/*
 * Uploads picked images to OSS and hands the view the list of OSS object keys and already-remote
 * URLs, in input order. It also posts the free-order list, notice, examine and withdrawal requests
 * and passes parsed results to mView. Within an upload, urls and isDone run parallel to the input
 * list and are shared by the OSS callbacks under the isDone lock. The view sees onUploadStart
 * first, progress text while bytes go out, then onUploadFinish followed either by
 * upLoadFiles(type, urls) or by a failure toast.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.text.SimpleDateFormat

import org.jetbrains.anko.runOnUiThread

class FreeExchangePresent : FreeExchangeContract.Present() {

    /**
     * Each entry in arrayList yields exactly one urls entry at the same index, so the list handed
     * back keeps the picked order with remote URLs and new object keys mixed.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        val files = ArrayList<File>()
        val urls = ArrayList<String>()
        val isDone = ArrayList<Boolean>()
        // Read and set only under the isDone lock, so that one failure at most is reported.
        var failed = false
        // Already uploaded images keep their URL; local files get an OSS object key
        for (localMedia in arrayList) {
            // A compressed image is uploaded from its compressed copy rather than the original.
            val path = if (localMedia.isCompressed) localMedia.compressPath else localMedia.path
            if(path.contains("http://images.example/")){
                urls.add(path)
                isDone.add(true)
                continue
            }
            val file = File(path)
            files.add(file)
            urls.add("android_images/${MyApplication.getInstance().user_2.userinfo.id}/${
            TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(file)}")
            isDone.add(false)
        }
        // Finish is reported when every entry is marked done. Remote URLs are marked straight
        // away; local files are marked when their OSS upload succeeds.
        arrayList.forEachIndexed { index, _ ->
            if(urls[index].contains("http://images.example/")){
                synchronized(isDone) {
                isDone[index] = true
                // An entry still false means some local file has not finished uploading.
                if(isDone.find { !it } == null){
                    // Resetting every flag stops a later check in the same batch from seeing all
                    // true and reporting finish twice; with three remote URLs, only the first
                    // index fires.
                    isDone.forEachIndexed{ i , b ->
                        isDone[i] = false
                    }
                    // Callbacks may arrive off the main thread, so view calls are posted to the UI
                    // thread.
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        mView?.upLoadFiles(type, urls)
                    }
                }
                }
            }else{
                val ossOperUtils = OSSOperUtils.newInstance(mContext)
                // The file is read from compressPath when it is non-empty, otherwise from path,
                // and stored under the key built in the first loop.
                ossOperUtils.putObjectMethod(urls[index],
                    if (arrayList[index].compressPath.isNullOrEmpty()) arrayList[index].path else arrayList[index].compressPath,
                    OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                        mContext?.runOnUiThread {
                            // Integer percent: 512 of 2048 bytes gives 25%.
                            mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                        }
                    },
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            synchronized(isDone) {
                            isDone[index] = true
                            if (isDone.find { !it } == null) {
                                isDone.forEachIndexed{ i , b ->
                                    isDone[i] = false
                                }
                                mContext?.runOnUiThread {
                                    mView?.onUploadFinish()
                                    mView?.upLoadFiles(type, urls)
                                }
                            }
                            }
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            synchronized(isDone) {
                                // The return leaves onFailure, so later failures in the batch stay
                                // silent; the failed entry is never marked done, so upLoadFiles is
                                // not called for this batch.
                                if (failed) return
                                failed = true
                            }
                            mContext?.runOnUiThread {
                                mView?.onUploadFinish()
                                // Short toast telling the user the upload failed.
                                ToastUtils.showShort("上传失败")
                            }
                        }
                    })
            }
        }
    }

    override fun freeOrderList(type: Int, p: Int) {
        // p is the page number the list screen asks for.
        Net.post(mContext, UrlUtils().freeOrderList, mapOf(
            "type" to type,
            "p" to p
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The response is serialized back to JSON and re-parsed, turning the untyped
                // result into FreeExchangeBean items.
                mView?.freeOrderList(JSON.parseArray(JSON.toJSONString(t), FreeExchangeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun notice() {
        Net.post(mContext, UrlUtils().notice, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Same re-parse, giving one NotificationBean.
                mView?.notice(JSON.parseObject(JSON.toJSONString(t),NotificationBean::class.java))
            }

            // Not reported through the view's onError, which steps the list's page back.
            override fun onError(apiException: Throwable?) {
            }
        })
    }

    override fun free_order_examine(trade_id: String, evaluation_picture: String) {
        // Examine always sends type 3 with the order id and the evaluation picture string.
        Net.post(mContext, UrlUtils().free_order_examine,
                mapOf("type" to 3,
                        "trade_id" to trade_id,
                        "evaluation_picture" to evaluation_picture),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        mView?.free_order_examine()
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                    override fun onMessage(status: Int, msg: String) {
                        // The base handling runs first; the server message is then shown as a
                        // toast.
                        super.onMessage(status, msg)
                        ToastUtils.showShort(msg)
                    }
                })
    }

    override fun withdrawal(type:Int,trade_id:String) {
        // Unlike the other requests, this callback is built with true as its second argument.
        Net.post(mContext, UrlUtils().withdrawal, mapOf(
                "type" to type,
                "trade_id" to trade_id),
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(t: Any?) {
                        mView?.withdrawal()
                    }

                    // As for notice: the list's page stays where it is.
                    override fun onError(apiException: Throwable?) {
                    }

                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        // Server messages for a withdrawal reach the user as a toast, while errors
                        // are dropped.
                        ToastUtils.showShort(msg)
                    }
                })
    }

}
