/*
 * Declares the contract between the feedback screen and its presenter. The presenter uploads
 * LocalMedia and returns string keys through View.upLoadFiles. The view then turns those keys into
 * img and asks the presenter for feedback.
 */
package com.dorromex.sanchuang.ui.fragment3.setting.feedback

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.luck.picture.lib.entity.LocalMedia

class FeedbackContract {
    interface View : BaseView {
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)

        fun feedback()

        fun onUploadStart()

        fun onUploadFinish()

        fun onUploadProgress(s: String)

    }

    abstract class Present : BasePresent<View>() {
        abstract fun feedback(img: String, content: String)

        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)
    }
}
