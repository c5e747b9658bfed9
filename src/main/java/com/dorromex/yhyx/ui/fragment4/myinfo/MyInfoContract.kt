/*
 * Pairs a profile screen's view with its presenter: the presenter fetches the user, uploads picked
 * media and submits profile fields, and reports back through the matching View callbacks.
 */
package com.dorromex.yhyx.ui.fragment4.myinfo

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.main.UserBean
import com.luck.picture.lib.entity.LocalMedia

class MyInfoContract {
    interface View :BaseView{
        fun getUserInfo(userBean: UserBean?)
        fun upLoadFiles(type: Int, arrayList: List<String>)
        fun profile(type:String, vararg values: String?)
        fun onUploadStart()
        fun onUploadFinish()
        fun onUploadProgress(progress: String)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getUserInfo()
        abstract fun upLoadFiles(type: Int, arrayList: List<LocalMedia>)
        /**
         * Every field defaults to null, so callers pass only the ones they change, by name; type
         * tags the change.
         */
        abstract fun profile(type:String, nickname: String?=null, avatar: String?=null, gender: String?=null, birthday: String?=null, province: String?=null, city: String?=null, county: String?=null, address: String?=null)
    }
}
