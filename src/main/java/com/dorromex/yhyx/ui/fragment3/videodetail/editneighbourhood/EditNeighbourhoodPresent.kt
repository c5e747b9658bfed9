/*
 * Links the neighbourhood edit view to two operations: uploading picked media with progress, and
 * posting the edited brief, video address and id. Results reach the view only through mView, so
 * nothing is delivered once it is null.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood

import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.upLoadMedia
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

class EditNeighbourhoodPresent : EditNeighbourhoodContract.Present() {

    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        // Start is signalled before the upload begins, and both completion callbacks below signal
        // finish again.
        mView?.onUploadStart()
        mContext.upLoadMedia(arrayList, "http://oss-bucket.example/", { mView?.onUploadProgress(it) }, {
            mView?.onUploadFinish()
            ToastUtils.showShort("上传失败")
        }) {
            mView?.onUploadFinish()
            // type is not used by the upload itself and is only handed back with the result.
            mView?.upLoadFiles(type, it)
        }
    }

    override fun editNearby(brief: String, video_url: String, id: String) {
        Net.post(mContext, UrlUtils().editNearby, mapOf("brief" to brief, "video_url" to video_url, "id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.editNearby()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                // The view learns of the failure without being given the exception.
                mView?.onError()
            }
        })
    }
}
