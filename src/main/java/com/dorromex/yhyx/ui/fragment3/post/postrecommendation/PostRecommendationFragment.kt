/*
 * Runs the screen for posting a short product-recommendation video with a cover image, a platform
 * choice, product fields and a category. Videos and images come back from the picker through
 * onActivityResult and are held in fields. A submit passes validation, then two file uploads start
 * through the presenter. The upload callbacks set one flag each, and once both are set the post is
 * sent. A successful post broadcasts event 103 and closes the host activity.
 */
package com.dorromex.yhyx.ui.fragment3.post.postrecommendation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import cn.qqtheme.framework.picker.OptionPicker

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationTypeBean
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.dorromex.yhyx.widget.CustomOptionPicker
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.fragment_post_recommendation.*

import java.io.File
import java.util.ArrayList

class PostRecommendationFragment : BaseFragment<PostRecommendationContract.Present>(), PostRecommendationContract.View {

    /**
     * Each call builds a new presenter and attaches this view, so every getMPresenter() call below
     * goes to a fresh instance.
     */
    override fun getMPresenter(): PostRecommendationContract.Present {
        val present = PostRecommendationPresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_post_recommendation
    }

    override fun processLogic() {
    }

    /**
     * The optional "video_url" argument, set through newInstance, preselects a video and shows its
     * thumbnail. When it is missing the field stays empty and submit asks for a video.
     */
    override fun initAll() {
        video_url = arguments?.getString("video_url") ?: ""
        ImageLoader.loadImageLocalNoDefault(mContext, riv, video_url)
        initDialog()
    }

    /**
     * Platform index: -1 means none, and 0 to 3 match the cl_tb, cl_jd, cl_pdd and cl_sn rows. It
     * starts at 0. Tapping the selected row again clears it to -1, and tapping another row
     * switches to that row.
     */
    var checked: Int = 0
    private var optionPicker_type: OptionPicker? = null
    override fun setListener() {
        cl_tb.setOnClickListener {
            if (checked == 0) {
                checked = -1
            } else {
                checked = 0
            }
            // The icons, hint and extra field are redrawn from the new value after every tap.
            isChecked()

        }
        cl_jd.setOnClickListener {
            if (checked == 1) {
                checked = -1
            } else {
                checked = 1
            }
            isChecked()
        }
        cl_pdd.setOnClickListener {
            if (checked == 2) {
                checked = -1
            } else {
                checked = 2
            }
            isChecked()
        }
        cl_sn.setOnClickListener {
            if (checked == 3) {
                checked = -1
            } else {
                checked = 3
            }
            isChecked()
        }
        cl_video.setOnClickListener {
            // Request code 1 marks the video pick in onActivityResult. The video is neither
            // cropped nor compressed, so its plain path is used later.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)// 单选或多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .setOutputCameraPath("/YHYX") // 自定义拍照保存路径
                    .compressSavePath(getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .previewVideo(true)// 是否可预览视频
                    .forResult(1)
        }
        iv_img.setOnClickListener {
            // Request code 2 marks the cover pick. Crop and compression are on, which is why
            // onActivityResult reads compressPath rather than path.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)// 单选或多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .setOutputCameraPath("/YHYX") // 自定义拍照保存路径
                    .enableCrop(true)
                    .compress(true)
                    .cropCompressQuality(50)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(60)// 小于多少kb的图片不压缩
                    .compressSavePath(getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(2)
        }
        ll_choose.setOnClickListener {
            // The first tap only asks for the category list, and the typeList callback builds the
            // picker and shows it. Later taps reuse the picker, so the list is fetched only once
            // after a successful load.
            if (optionPicker_type == null)
                getMPresenter().typeList()
            optionPicker_type?.show()
        }
        tv_submit.setOnClickListener {
            // Checks run in this order and the first failure stops the submit: video, copy text,
            // cover, platform, product id, then the extra field for index 2 only, name and
            // category.
            if (video_url.isNullOrEmpty()) {
                ToastUtils.showShort("请选择视频")
                return@setOnClickListener
            }
            if (et_brief.text.isNullOrEmpty()) {
                ToastUtils.showShort("请添加文案")
                return@setOnClickListener
            }
            if (img_url.isNullOrEmpty()) {
                ToastUtils.showShort("请选择视频封面")
                return@setOnClickListener
            }
            if (checked == -1) {
                ToastUtils.showShort("请选择链接类型")
                return@setOnClickListener
            }
            var input_str = "商品ID"
            // Index 2 asks for a goods_sign instead of a product ID, which matches the hint that
            // isChecked sets.
            if (checked == 2) {
                input_str = "商品goods_sign"
            }
            if (et_link.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入$input_str")
                return@setOnClickListener
            }
            if (checked == 2) {
                if (et_link_tuan.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入团长ID")
                    return@setOnClickListener
                }
            }
            if (et_link2.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入商品名称")
                return@setOnClickListener
            }
            if (type_id.isNullOrEmpty()) {
                ToastUtils.showShort("请选择分类")
                return@setOnClickListener
            }
            // The video path is wrapped in a LocalMedia so both uploads use the same presenter
            // call. Type 1 is the video and type 2 is the cover.
            val mediaList =
                    ArrayList<LocalMedia>()
            val media = LocalMedia()
            media.path = video_url
            mediaList.add(media)
            getMPresenter().upLoadFiles(1, mediaList)
            // A non-empty img_url can only come from the request-2 branch, which also assigns
            // selectList.
            getMPresenter().upLoadFiles(2, selectList as MutableList<LocalMedia>)
        }
    }

    var video_url: String = ""

    override fun onError() {
    }

    override fun onEmpty() {
    }

    private fun getPath(): String {
        // mkdirs creates the compress output folder if it is absent. Its result is ignored, and
        // the path is returned either way.
        val path = Constants.IMAGE_PATH
        val f = File(path.toString())
        f.mkdirs()
        return path
    }

    var selectList0: List<LocalMedia>? = null
    var selectList: List<LocalMedia>? = null
    var type_id: String = ""
    /**
     * Cancelled picks change nothing. The code reads only the first item because both pickers use
     * single selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    selectList0 = PictureSelector.obtainMultipleResult(data)
                    // Durations above 1000*30 = 30000 are rejected, matching the toast's 30 s
                    // limit. A rejected pick leaves the previous video_url in place.
                    if (selectList0!![0].duration > 1000*30) {
                        ToastUtils.showShort("视频时长不超过30s")
                        return
                    }
                    video_url = selectList0!![0].path
                    ImageLoader.loadImageLocalNoDefault(mContext, riv, video_url)
                }
                2 -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    img_url = selectList!![0].compressPath
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and does not load pixels. These become img_width and img_height for
                    // videoAdd.
                    val options = BitmapFactory.Options()
                    // 2. 最重要的一步，设置解码配置的inJustDecodeBounds属性为true
                    // 设置了这个属性，decodeFile就只会读取图片的尺寸和类型信息，而不会真正的去读图片
                    options.inJustDecodeBounds = true

                    // 3. decode文件，配置上一步设置的options
                    BitmapFactory.decodeFile(img_url, options)
                    img_width = options.outWidth
                    img_height = options.outHeight
                    ImageLoader.loadImageLocal(mContext, iv_img, img_url)
                }
            }
        }
    }

    /**
     * Upload completion flags and resulting URLs, filled by the upLoadFiles callback.
     */
    var isVideoUploaded = false
    var isImgUploaded = false
    var video_url_uploaded = ""
    var img_url_uploaded = ""

    override fun getContext(): Context {
        return mContext
    }

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadProgress(s: String) {
        // show() is called on every progress update, so the dialog reappears even if it was
        // dismissed.
        dialog?.show()
        dialog?.setText(s)
    }

    override fun onUploadFinish() {
        hideDialog()
    }

    /**
     * Receives each finished upload and builds its URL by joining a fixed prefix to the first
     * returned name. The two types may finish in either order, and the post is sent only when both
     * flags are true.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        when (type) {
            1 -> {
                video_url_uploaded = "http://media-bucket.example/"+arrayList[0]
                isVideoUploaded = true
            }
            2 -> {
                img_url_uploaded = "http://media-bucket.example/"+arrayList[0]
                isImgUploaded = true
            }
        }
        if (isVideoUploaded && isImgUploaded) {
            getMPresenter().videoAdd(
                    et_brief.text.toString(),
                    checked + 1,
                    et_link.text.toString(),
                    et_link2.text.toString(),
                    video_url_uploaded,
                    img_url_uploaded,
                    type_id,
                    img_height,
                    img_width,
                    et_link_tuan.text.toString())

        }
    }

    /**
     * Fills the picker with category names only. The selection listener maps the chosen name back
     * to its bean.
     */
    override fun typeList(mutableList: MutableList<RecommendationTypeBean>?) {
        val list = ArrayList<String>()
        mutableList?.forEach {
            list.add(it.name)
        }
        optionPicker_type = CustomOptionPicker(activity, list)
        optionPicker_type!!.setCanceledOnTouchOutside(true)
        optionPicker_type!!.setSelectedIndex(0)
        optionPicker_type!!.setCycleDisable(true)
        optionPicker_type!!.setOnOptionPickListener { index, item ->
            val index = mutableList?.indexOfFirst {
                it.name == item
            }
            tv_type.text = item
            if (index != -1)
                type_id = mutableList?.get(index!!)!!.id.toString()
        }
        optionPicker_type?.show()
    }

    var img_url = ""
    /**
     * Draws the selection for checked: one filled radio, the platform icon in both small views,
     * and the hint. The ll_tuan row and its v_tuan divider show only for index 2. For -1 the small
     * icons are cleared with resource 0.
     */
    fun isChecked() {
        when (checked) {
            -1 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(0)
                iv_small2.setImageResource(0)
                et_link.hint = "输入商品ID"
                v_tuan.visibility = View.GONE
                ll_tuan.visibility = View.GONE
            }
            0 -> {
                iv_tb.setImageResource(R.drawable.radio_s)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_tb)
                iv_small2.setImageResource(R.drawable.icon_pt_tb)
                et_link.hint = "输入商品ID"
                v_tuan.visibility = View.GONE
                ll_tuan.visibility = View.GONE
            }
            1 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_s)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_jd)
                iv_small2.setImageResource(R.drawable.icon_pt_jd)
                et_link.hint = "输入商品ID"
                v_tuan.visibility = View.GONE
                ll_tuan.visibility = View.GONE
            }
            2 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_s)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_pdd)
                iv_small2.setImageResource(R.drawable.icon_pt_pdd)
                et_link.hint = "输入商品goods_sign"
                v_tuan.visibility = View.VISIBLE
                ll_tuan.visibility = View.VISIBLE
            }
            3 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_s)
                iv_small.setImageResource(R.drawable.icon_pt_snyg)
                iv_small2.setImageResource(R.drawable.icon_pt_snyg)
                et_link.hint = "输入商品ID"
                v_tuan.visibility = View.GONE
                ll_tuan.visibility = View.GONE
            }
        }
    }

    /**
     * Cover dimensions in pixels. They stay 0 until a cover is picked.
     */
    var img_width = 0
    var img_height = 0

    /**
     * Called after the post succeeds. It broadcasts code 103 with an empty payload and then
     * finishes the activity, so the screen closes.
     */
    override fun videoAdd() {
        EventBusUtils.post(EventBusUtils.EventMessage(103, ""))
        activity?.finish()
    }

    companion object {
        /**
         * Passes args straight through as fragment arguments. initAll reads the "video_url" key
         * from them.
         */
        fun newInstance(args: Bundle?): PostRecommendationFragment {
            val fragment = PostRecommendationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
