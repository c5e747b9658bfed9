/*
 * Shows the current user's profile and lets them change avatar, nickname, gender, birthday and
 * region. Row clicks open a dialog, a date picker or a child screen, and each chosen value goes to
 * the presenter's profile call. When the presenter answers through this view's profile method, the
 * user info is fetched again and getUserInfo refills the views. Avatars take a longer path: the
 * gallery result is uploaded by the presenter (with progress dialog callbacks), then upLoadFiles
 * builds the URL and sends it through profile. Child screens answer through onActivityResult under
 * request codes 1, 2 and 3, and the region reply needs the three placeholders that processLogic
 * adds.
 */
package com.dorromex.yhyx.ui.fragment4.myinfo

import android.app.Activity
import android.content.Context
import android.content.Intent

import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.alibaba.fastjson.JSON
import com.dorromex.sanchuang.ui.fragment3.myinfo.changenickname.ChangNicknameActivity
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.invitefriends.InviteFriendsActivity
import com.dorromex.yhyx.ui.fragment4.location.LocationActivity
import com.dorromex.yhyx.ui.fragment4.location.RegionListBean
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_my_info.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MyInfoActivity : BaseActivity<MyInfoContract.Present>(), MyInfoContract.View {

    override fun getLayoutRes(): Int = R.layout.activity_my_info


    override fun onEmpty() {

    }

    override fun onError() {

    }

    var picker: DatePicker? = null

    override fun getMPresenter(): MyInfoContract.Present {
        // Attaches this activity as the view so that the presenter's callbacks land in the
        // overrides below.
        val myInfoPresent = MyInfoPresent()
        myInfoPresent.attachView(this)
        return myInfoPresent
    }

    override fun initAll() {
        tv_title.text = "个人信息"
        val myApplication = MyApplication.getInstance()
        // Fills the views at once from the copy held by the application; the next call fetches a
        // fresh copy, which arrives later through getUserInfo.
        getUserInfo(myApplication.user_2)
        mPresenter?.getUserInfo()
        initDialog()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        ll_avatar.setOnClickListener {
            startChoose()
        }
        ll_nickname.setOnClickListener {
            startActivityForResult<ChangNicknameActivity>(2, "nickname" to tv_nickname.text.toString())
        }

        ll_tui_jian_code.setOnClickListener {
            startActivity<InviteFriendsActivity>()
        }

        ll_sex.setOnClickListener {
            // The dialog gets the current label and calls back with the chosen label, which is
            // mapped to the codes that getUserInfo decodes: 男 sends "1" and 女 sends "2". Any other
            // label sends nothing.
            DialogSex(mContext, tv_sex.text.toString(), {

                when (it) {
                    "男" -> {
                        mPresenter?.profile("gender", gender = "1")
                    }
                    "女" -> {
                        mPresenter?.profile("gender", gender = "2")
                    }
                }
            }).show()
        }

        ll_age.setOnClickListener {
            // The picker is built on the first tap and reused afterwards, so its range end and
            // selected date are fixed at that moment.
            if (picker == null) {
                picker = DatePicker(this@MyInfoActivity)
                picker?.setTitleText("")
                picker?.setSubmitTextColor(mContext.resources.getColor(R.color.color_main))
                picker?.setCancelTextColor(mContext.resources.getColor(R.color.color_main))
                picker?.setPressedTextColor(mContext.resources.getColor(R.color.color_main))
                picker?.setDividerColor(mContext.resources.getColor(R.color.color_c9))
                picker?.setTopLineColor(mContext.resources.getColor(R.color.color_c9))
                picker?.setTextColor(mContext.resources.getColor(R.color.color_text))
                picker?.setLabelTextColor(mContext.resources.getColor(R.color.color_text))
                picker?.setCanceledOnTouchOutside(true)
                picker?.setUseWeight(true)
                picker?.setCancelTextColor(mContext.resources.getColor(R.color.color_main))
                picker?.setSubmitTextColor(mContext.resources.getColor(R.color.color_main))
                picker?.setTopPadding(ConvertUtils.toPx(this@MyInfoActivity, 10f))
                picker?.setRangeStart(startYear, startMonth, startDay)
                // Calendar.MONTH counts from zero, so one is added to match the 1-based start
                // month. For example, a date in March gives 3.
                picker?.setRangeEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                picker?.setSelectedItem(birthYear, birthMonth, birthDay)
                picker?.setResetWhileWheel(false)
                picker?.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                    override fun onDatePicked(year: String, month: String, day: String) {
                        // The picker's year, month and day strings are joined with hyphens into a
                        // single birthday value.
                        mPresenter?.profile("birthday", birthday = "$year-$month-$day")
                    }
                })
            }
            picker?.show()
        }

        ll_address.setOnClickListener {
            regionList()
        }

    }

    override fun processLogic() {

        // Three placeholders make indexes 0, 1 and 2 (province, city, county) exist before a
        // region reply overwrites them by index.
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())

    }

    var selectList: List<LocalMedia>? = null

    /**
     * With these defaults the picker first selects January 1 of the current year.
     */
    var birthYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    var birthMonth: Int = 1
    var birthDay: Int = 1

    val startYear: Int = 1900
    val startMonth: Int = 1
    val startDay: Int = 1

    var choosenRegionBeen: MutableList<RegionListBean> = mutableListOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // Request code 1 matches forResult(1) in startChoose. The presenter uploads
                    // the picks and answers through upLoadFiles with type 1.
                    mPresenter.upLoadFiles(1, selectList as MutableList<LocalMedia>)
                }

                2 -> {
                    // If the nickname extra is missing, an empty nickname is sent.
                    mPresenter?.profile("nickname", data?.getStringExtra("nickname") ?: "")
                }

                3 -> {
                    // Returned entries replace the placeholders position by position, and slots
                    // past the returned list keep their earlier values. For example, a two-item
                    // reply replaces province and city but leaves county unchanged.
                    data?.getSerializableExtra("choosenBeen")?.let {
                        (it as MutableList<RegionListBean>).forEachIndexed { index, regionListBean ->
                            choosenRegionBeen[index] = regionListBean
                        }
                        // Province, city and county ids are sent separately, while address is
                        // their three names joined with no separator.
                        mPresenter?.profile("address", province = choosenRegionBeen[0].id.toString(), city = choosenRegionBeen[1].id.toString(), county = choosenRegionBeen[2].id.toString(), address = choosenRegionBeen[0].name + choosenRegionBeen[1].name + choosenRegionBeen[2].name)
                    }
                }
            }
        }
    }

    override fun getContext(): Context = mContext

    override fun getUserInfo(userBean: UserBean?) {
        // The user is stored in the application even when null, before any view is touched. If
        // userinfo is absent, the views keep their old text.
        MyApplication.getInstance().setUser(userBean)
        userBean?.userinfo?.let { user ->
            ImageLoader.loadHead(mContext, riv, user.avatar)
            tv_nickname.text = user.nickname
            tv_user_phone.text = user.mobile
            tv_invite_code.text = user.invite_code
            // Gender code 1 shows 男, 2 shows 女, and any other code shows an empty label.
            tv_sex.text = when (user.gender) {
                1 -> "男"
                2 -> "女"
                else -> {
                    ""
                }
            }
            tv_age.text = user.old
            tv_address.text = user.address
        }
    }

    override fun profile(type: String, vararg values: String?) {
        // Runs after a profile change is confirmed. It reloads user info so the views show the
        // saved values.
        mPresenter?.getUserInfo()
        // Posts an event message with code 111 and an empty payload for other subscribers.
        EventBusUtils.post(EventBusUtils.EventMessage(111, ""))
    }

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadFinish() {
        hideDialog()
    }


    override fun onUploadProgress(s: String) {
        // The progress text goes into the base dialog if one exists.
        dialog?.setText(s)
    }

    var picture_url = ""
    override fun upLoadFiles(type: Int, arrayList: List<String>) {
        if (type == 1) {
            // Only the first uploaded path is used. It is appended to a fixed prefix to form the
            // avatar URL sent to profile.
            picture_url = "http://bucket.example/" + arrayList[0]
            mPresenter?.profile("avatar", avatar = picture_url)
        }

    }

    //点击照片
    private fun startChoose() {
        // Opens the image-only gallery with camera access and single selection. The image is
        // cropped square, compressed into getPath(), and returned under request code 1.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(1)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/YHYX")
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .compressSavePath(getPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(1)//结果回调onActivityResult code
    }

    /**
     * 图片压缩及裁剪后保存地址
     *
     * @return 返回图片保存地址
     */
    private fun getPath(): String {
        val path = Constants.IMAGE_PATH
        // Creates the directory before the compressor writes to it; the mkdirs result is not
        // checked.
        File(path).mkdirs()
        return path
    }

    fun regionList() {
        // Asks the area endpoint for the region list, then opens the location screen with the
        // result.
        Net.post(mContext,
                UrlUtils().area,
                mapOf(
                        "parent_id" to ""
                ),
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(t: Any?) {
                        var regionList: List<RegionListBean> = arrayListOf()
                        try {
                            // The JSON round trip turns the untyped response into typed beans. If
                            // parsing throws, the list stays empty and the screen still opens.
                            regionList = JSON.parseArray(JSON.toJSONString(t), RegionListBean::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Request code 3 brings the chosen regions back to the third branch of
                        // onActivityResult.
                        startActivityForResult<LocationActivity>(3, "been" to regionList)
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
    }
}
