/*
 * Sends feedback and uploads its images. feedback checks the trimmed text and posts img and
 * content, then reports success or error to the view. upLoadFiles uploads each picked file under a
 * per-user, timestamped key. It tracks completion per file in isOK, reports a "done/total" count
 * while uploading, and passes all keys to the view once every file succeeds. Upload callbacks
 * switch to the UI thread through mContext before they touch the view.
 */
package com.dorromex.sanchuang.ui.fragment3.setting.feedback

import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class FeedbackPresent : FeedbackContract.Present() {

    override fun feedback(img: String, content: String) {
        // Text made only of whitespace is rejected, but the text itself is posted untrimmed. img
        // is not checked and may be empty.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showShort("请输入反馈内容")
            return
        }
        val map = mutableMapOf<String, String>()
        map["img"] = img
        map["content"] = content
        Net.post(mContext, UrlUtils().addFeedback, map, object : Net.Callback() {
            override fun onSuccess(t: Any?) {
                mView?.feedback()

            }

            // Calls the base handling first, then shows the server's message as a toast.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        val fileList = mutableListOf<File>()
        val list = mutableListOf<String>()
        val isOK = mutableListOf<Boolean>()
        for (i in arrayList.indices) {
            // Picks the compressed copy when the picker made one, otherwise the original. This
            // file is used here only for its name in the key.
            val file = if (arrayList[i].isCompressed) {
                File(arrayList[i].compressPath)
            } else {
                File(arrayList[i].path)
            }
            fileList.add(file)
            list.add("android_images/" + MyApplication.getInstance().user_2.userinfo.user_id + "/" + TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss")) + "_" + FileUtils.getFileName(file))
            // isOK, list and fileList line up by index with arrayList.
            isOK.add(false)
        }
        for (i in arrayList.indices) {
            val utile = OSSOperUtils.newInstance(mContext)
            // The local path here is chosen by whether compressPath is empty, not by the
            // isCompressed flag used above.
            utile.putObjectMethod(list[i],
                    if (arrayList[i].compressPath.isNullOrEmpty()) arrayList[i].path else arrayList[i].compressPath,
                    object : OSSProgressCallback<PutObjectRequest> {
                        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                            // The count is whole files finished, not bytes. With one of three
                            // files done it shows "1/3" whatever currentSize is.
                            mContext?.runOnUiThread { mView?.onUploadProgress("${isOK.count { it }}/${list.size}") }
                        }
                    },
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            // The SDK calls back on its worker threads; the view is reached on the UI thread.
                            mContext?.runOnUiThread {
                            // i is captured per loop pass, so each callback marks only its own
                            // file.
                            isOK[i] = true
                            // report back once every file has been uploaded
                            if (isOK.all { it }) {
                                mView?.onUploadFinish()
                                mView?.upLoadFiles(type, list)
                            }
                            }
                        }

                        // Any single failure closes the dialog and reports an error. Because that
                        // index stays false, the all-done branch never runs for this batch.
                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            mContext?.runOnUiThread {
                            mView?.onUploadFinish()
                            mView?.onError()
                            }
                        }
                    })
        }
    }
}
