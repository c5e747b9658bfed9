/*
 * Uploads picked media to object storage, loads the recommendation types and submits a video
 * entry, passing each result on to the view. The upload path builds one key and one done-flag per
 * item, then starts an upload for each local file. The shared flag list, guarded by a lock, shows
 * when every item has finished; at that point the ordered keys go to the view, or an error is
 * reported. Network results arrive through Net callbacks that call the matching view method.
 */
package com.dorromex.yhyx.ui.fragment3.post.postrecommendation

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
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationTypeBean
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class PostRecommendationPresent : PostRecommendationContract.Present() {
    /**
     * With an empty list, onUploadFinish is reported straight away, since neither loop would reach it.
     */
    override fun upLoadFiles(type: Int, arrayList: List<LocalMedia>) {
        mView?.onUploadStart()
        if (arrayList.isEmpty()) {
            mView?.onUploadFinish()
            return
        }

        val list = ArrayList<File>()
        val urls = ArrayList<String>()
        val booleanList = ArrayList<Boolean>()
        // Any failed upload sets this, and it is read when the last item completes, so one failure
        // turns the whole batch into an error.
        var failed = false
        // In the first pass each item adds exactly one entry to urls and one to booleanList, so
        // index i in both matches input item i.
        arrayList.forEach {
            val path = if (it.isCompressed) {
                it.compressPath
            } else {
                it.path
            }
            // Paths that already contain the bucket URL prefix are kept as they are and marked
            // done. Other paths get a new key, such as android_images/7/<timestamp>_a.jpg for user
            // id 7 and file a.jpg.
            if (!path.contains("http://media-bucket.oss.example/")) {
                val f1 = File(path)
                list.add(f1)
                urls.add("android_images/${MyApplication.getInstance().user_2.userinfo.id}/${TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(f1)}")
                booleanList.add(false)
            } else {
                urls.add(path)
                booleanList.add(true)
            }
        }
        // In the second pass, bucket URLs only set their flag again, which completes the batch
        // when every item was already hosted. Local files start an upload to the key built above.
        arrayList.forEachIndexed { index, it ->
            if (urls[index].contains("http://media-bucket.oss.example/")) {
                synchronized(booleanList) {
                    booleanList[index] = true
                    if (booleanList.all { it }) {
                        // Setting every flag back to false after the first all-true check makes
                        // later checks fail, so finish is reported once. With two hosted items,
                        // index 0 reports and resets, and index 1 then sees [false, true].
                        booleanList.indices.forEach {
                            booleanList[it] = false
                        }
                        mContext?.runOnUiThread {
                            mView?.onUploadFinish()
                            if (failed) showUploadError() else mView?.upLoadFiles(type, urls)
                        }
                    }
                }
            } else {
                OSSOperUtils.newInstance(mContext).putObjectMethod(urls[index], if (it.compressPath.isNullOrEmpty()) it.path else it.compressPath, object : OSSProgressCallback<PutObjectRequest> {
                    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                        mContext?.runOnUiThread {
                            // The percent is integer division of the byte counts: 512 of 2048
                            // gives 25%.
                            mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                        }
                    }
                }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        synchronized(booleanList) {
                            booleanList[index] = true
                            if (booleanList.all { it }) {
                                booleanList.indices.forEach {
                                    booleanList[it] = false
                                }
                                mContext?.runOnUiThread {
                                    mView?.onUploadFinish()
                                    if (failed) showUploadError() else mView?.upLoadFiles(type, urls)
                                }
                            }
                        }
                    }

                    // A failed item still counts as done so the batch can complete. The batch then
                    // reports the error instead of the URL list.
                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        synchronized(booleanList) {
                            failed = true
                            booleanList[index] = true
                            if (booleanList.all { it }) {
                                booleanList.indices.forEach {
                                    booleanList[it] = false
                                }
                                mContext?.runOnUiThread {
                                    mView?.onUploadFinish()
                                    showUploadError()
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Shows a short toast and passes the error to the view; it runs whenever any item in the batch
     * failed.
     */
    private fun showUploadError() {
        ToastUtils.showShort("上传失败")
        mView?.onError()
    }

    override fun videoAdd(brief: String, type: Int, link: String, goods_name: String, video_url: String, video_cover: String, video_type: String, height: Int, width: Int, zs_duo_id: String) {
        // All ten arguments are sent as one map under the same field names, and the view is told
        // only on success.
        Net.post(mContext, UrlUtils().videoAdd, mapOf("brief" to brief, "type" to type, "link" to link, "goods_name" to goods_name, "video_url" to video_url, "video_cover" to video_cover, "video_type" to video_type, "height" to height, "width" to width, "zs_duo_id" to zs_duo_id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.videoAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Keeps the base handling of server messages and also shows the message text as a
            // toast.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun typeList() {
        Net.post(mContext, UrlUtils().typeList, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Turns the untyped response back into JSON and parses it as a list of
                // RecommendationTypeBean for the view.
                mView?.typeList(JSON.parseArray(JSON.toJSONString(t), RecommendationTypeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
