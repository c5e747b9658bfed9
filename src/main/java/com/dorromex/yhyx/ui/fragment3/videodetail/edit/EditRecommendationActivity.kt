/*
 * Edits an existing recommendation entry. initAll fills the form from intent extras and marks both
 * the video and the cover as already uploaded, so a submit with neither replaced goes straight to
 * the presenter's videoAdd. Picking a new video (request 1) or cover (request 2) clears the
 * matching flag, and the submit handler then asks the presenter to upload only the flagged files.
 * Each upLoadFiles callback stores its URL and sets its flag, and the callback that completes the
 * pair calls videoAdd. The category picker is built lazily from the presenter's typeList result,
 * and the videoAdd callback posts two EventBus messages and closes the screen.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.edit

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import cn.qqtheme.framework.picker.OptionPicker

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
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

import kotlinx.android.synthetic.main.activity_edit_recommendation.*

import java.io.File

class EditRecommendationActivity : BaseActivity<EditRecommendationContract.Present>(), EditRecommendationContract.View {


    //图片选择
    var selectList: List<LocalMedia>? = null
    /**
     * Holds the video picker's result; only the first entry's path is copied into video_url.
     */
    var selectList0: List<LocalMedia>? = null
    /**
     * Stays null until the first typeList callback builds it, so the first tap on ll_choose only
     * requests the list.
     */
    private var optionPicker_type: OptionPicker? = null
    //是否已上传
    var isVideoUploaded = false
    var isImgUploaded = false
    /**
     * Link type from the intent, counted from 1, while checked counts from 0. For example, type 2
     * gives checked 1, and submit sends checked+1 = 2 back.
     */
    var type = 0
    //传递参数
    var id = ""
    var brief = ""
    var link = ""
    var link2 = ""
    /**
     * Local path of a newly picked video, sent for upload wrapped in a LocalMedia by the submit
     * handler.
     */
    var video_url = ""
    var video_cover = ""
    var video_type_name = ""
    /**
     * Kept as the intent strings and parsed as float, then truncated into img_height and
     * img_width. For example, "720.5" gives 720, and a missing or unparseable value gives 0.
     */
    var height = ""
    var width = ""
    //网络url
    var video_url_uploaded = ""
    var img_url_uploaded = ""
    var type_id = ""
    /**
     * Index of the selected link type, 0 to 3, or -1 when none is selected; submit refuses -1.
     */
    var checked = 0
    /**
     * Start from the extras and are replaced by the decoded bounds of a newly picked cover.
     */
    var img_width = 0
    var img_height = 0
    var img_url = ""

    override fun getLayoutRes(): Int = R.layout.activity_edit_recommendation


    override fun getMPresenter(): EditRecommendationContract.Present = EditRecommendationPresent().apply { attachView(this@EditRecommendationActivity) }

    override fun onEmpty() {
    }

    override fun initAll() {
        tv_title.text = "编辑"
        id = intent.getStringExtra("id")
        brief = intent.getStringExtra("brief")
        // Default 1 makes a missing extra select index 0.
        type = intent.getIntExtra("type",1)

        link = intent.getStringExtra("link")
        link2 = intent.getStringExtra("link2")
        video_url_uploaded = intent.getStringExtra("video_url")
        // Both flags start true because the extras carry URLs that are already online. A submit
        // with nothing replaced therefore skips uploading.
        isVideoUploaded = true
        img_url_uploaded = intent.getStringExtra("video_cover")
        isImgUploaded = true
        type_id = intent.getStringExtra("type_id")
        video_type_name = intent.getStringExtra("video_type_name")
        height = intent.getStringExtra("height")?:""
        width = intent.getStringExtra("width")?:""
        img_height = height.toFloatOrNull()?.toInt() ?: 0
        img_width = width.toFloatOrNull()?.toInt() ?: 0
        et_brief.setText(brief)
        ImageLoader.loadImage(mContext,riv,video_url_uploaded)
        ImageLoader.loadImage(mContext,iv_img,img_url_uploaded)
        // Converts the 1-based type to the 0-based index used by the radio rows and isChecked.
        checked = type - 1

        // A type outside 1..4 leaves checked outside -1..3, so no branch in isChecked matches and
        // the icons keep their layout state.
        isChecked()

        et_link.setText(link)
        et_link2.setText(link2)
        tv_type.text = video_type_name
        initDialog()
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        // Tapping the selected option again clears the choice to -1, and tapping another option
        // switches to it. The three listeners below follow the same pattern.
        cl_tb.setOnClickListener {
            if(checked == 0){
                checked = -1
            }else{
                checked = 0
            }
            isChecked()

        }
        cl_jd.setOnClickListener {
            if(checked == 1){
                checked = -1
            }else{
                checked = 1
            }
            isChecked()
        }
        cl_pdd.setOnClickListener {
            if(checked == 2){
                checked = -1
            }else{
                checked = 2
            }
            isChecked()
        }
        cl_sn.setOnClickListener {
            if(checked == 3){
                checked = -1
            }else{
                checked = 3
            }
            isChecked()
        }
        // Opens a single-video picker with request code 1, capping recording and selection at 30
        // seconds; onActivityResult handles the result.
        cl_video.setOnClickListener {
            // 进入相册 以下是例子：不需要的api可以不写
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片true or false
                    .isCamera(true)// 是否显示拍照按钮true or false
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/YHYX")// 自定义拍照保存路径
                    .compressSavePath(getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框(圆形裁剪时建议设为false)true or false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)true or false
                    .previewVideo(true)// 是否可预览视频true or false
                    .recordVideoSecond(30)//视频秒数录制 int
                    .videoMaxSecond(30)
                    .forResult(1)//结果回调onActivityResult code

        }
         // Opens a single-image picker with request code 2, with 1:1 cropping and compression on,
         // which is why the result is read from compressPath.
         iv_img.setOnClickListener {
            // 进入相册 以下是例子：不需要的api可以不写
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片true or false
                    .isCamera(true)// 是否显示拍照按钮true or false
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/YHYX")// 自定义拍照保存路径
                    .enableCrop(true)// 是否裁剪true or false
                    .compress(true)// 是否压缩true or false
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .cropCompressQuality(50)// 裁剪压缩质量 int
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .compressSavePath(getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框(圆形裁剪时建议设为false)true or false
                    .rotateEnabled(true)// 裁剪是否可旋转图片true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)true or false
                    .forResult(2)//结果回调onActivityResult code

         }
        // The first tap requests the list and the callback shows the picker; later taps reuse the
        // same picker, keeping its last selection.
        ll_choose.setOnClickListener {
            if (optionPicker_type == null) {
                mPresenter?.typeList()
            }
            optionPicker_type?.show()
        }
        // The checks run in order, and the first failure shows a toast and stops. A valid form
        // then either saves at once or starts the needed uploads.
        tv_submit.setOnClickListener {

            if(video_url_uploaded.isEmpty()){
                ToastUtils.showShort("请选择视频")
                return@setOnClickListener
            }
            if(et_brief.text.isNullOrEmpty()){
                ToastUtils.showShort("请添加文案")
                return@setOnClickListener
            }
            if(img_url_uploaded.isEmpty()){
                ToastUtils.showShort("请选择视频封面")
                return@setOnClickListener
            }
            if(checked == -1){
                ToastUtils.showShort("请选择链接类型")
                return@setOnClickListener
            }
            if(et_link.text.isNullOrEmpty()){
                ToastUtils.showShort("请输入商品ID")
                return@setOnClickListener
            }
            if(et_link2.text.isNullOrEmpty()){
                ToastUtils.showShort("请输入商品名称")
                return@setOnClickListener
            }
            if(type_id.isEmpty()){
                ToastUtils.showShort("请选择分类")
                return@setOnClickListener
            }
            // If both files are current, the form is saved now. Otherwise only the stale files are
            // uploaded, and the save waits for upLoadFiles; if both are stale, two uploads run and
            // the second callback saves.
            if(isVideoUploaded && isImgUploaded){
                showDialog()
                // checked+1 converts the index back to the 1-based type.
                mPresenter?.videoAdd(id,et_brief.text.toString(),checked+1,et_link.text.toString(),et_link2.text.toString(),video_url_uploaded,img_url_uploaded,type_id,img_height,img_width)
            }else{
                if(!isVideoUploaded){
                    // The picked video path is wrapped in a LocalMedia because the upload takes a
                    // list of them. Code 1 lets the callback know which URL to set.
                    val localMedia = LocalMedia()
                    localMedia.path = video_url
                    mPresenter?.upLoadFiles(1, mutableListOf(localMedia))
                }
                if(!isImgUploaded){
                    mPresenter?.upLoadFiles(2, selectList as MutableList<LocalMedia>)
                }
            }

        }
    }

    /**
     * Creates the Constants.IMAGE_PATH folder if needed and returns that path as the compression
     * output. An existing folder is left as it is.
     */
    private fun getPath(): String {
        var file =  File(Constants.IMAGE_PATH)
        file.mkdirs()// 创建文件夹
        return Constants.IMAGE_PATH
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes match forResult(1) and forResult(2) above.
        when (requestCode) {
            1 -> // 图片、视频、音频选择结果回调
                if (resultCode == -1) {
                    // Clearing the flag makes submit upload this file. The old URL stays in
                    // video_url_uploaded until the upload callback replaces it.
                    isVideoUploaded = false
                    selectList0 = PictureSelector.obtainMultipleResult(data)
                    //不压缩路径在localMedia.getPath()里
                    video_url = selectList0!![0].path
                    // Previews the local file before it is uploaded.
                    ImageLoader.loadImageLocal(mContext, riv, video_url)
                }
            2 -> // 图片、视频、音频选择结果回调
                if (resultCode == -1) {
                    // Same flow as for the video: the old cover URL stays until upLoadFiles(2, …)
                    // replaces it.
                    isImgUploaded = false
                    selectList = PictureSelector.obtainMultipleResult(data)
                    //图片资源在localMedia.getCompressPath()里
                    img_url = selectList!![0].compressPath

                    // inJustDecodeBounds reads only the width and height without allocating a
                    // bitmap. These values go to videoAdd, and they keep the incoming height and
                    // width extras when the cover is not replaced.
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(img_url, options)
                    // If the file cannot be decoded, BitmapFactory leaves -1 in outWidth and
                    // outHeight.
                    img_width = options.outWidth
                    img_height = options.outHeight
                    ImageLoader.loadImageLocal(mContext,iv_img,img_url)
                }
        }
    }
    /**
     * Closes the progress dialog opened by onUploadStart.
     */
    override fun onUploadFinish() {
        hideDialog()
    }

    override fun onError() {
        hideDialog()
    }

    override fun getContext(): Context = mContext

    override fun onUploadStart() {
        showDialog()
    }

    /**
     * Shows the dialog again on each update, in case it was closed, and replaces its text with the
     * progress string.
     */
    override fun onUploadProgress(progress: String) {
        dialog?.show()
        dialog?.setText(progress)
    }

    /**
     * code is the value passed to the presenter's upLoadFiles. Only the first returned name is
     * used, with a fixed base URL put in front of it.
     */
    override fun upLoadFiles(code: Int, imgList: MutableList<String>) {
        when(code){
            1->{
                isVideoUploaded = true
                video_url_uploaded = "http://media-bucket.example/" + imgList[0]
            }
            2->{
                isImgUploaded = true
                img_url_uploaded = "http://media-bucket.example/" + imgList[0]
            }
        }
        // Saves only when both flags are true. If one file was replaced, the other flag is already
        // true, so this first callback saves.
        if(isVideoUploaded && isImgUploaded){
            mPresenter?.videoAdd(id,et_brief.text.toString(),checked+1,et_link.text.toString(),et_link2.text.toString(),video_url_uploaded,img_url_uploaded,type_id,img_height,img_width)
        }
    }


    override fun processLogic() {
    }

    /**
     * Copies the type names in list order as the picker's options.
     */
    override fun typeList(typeList: MutableList<RecommendationTypeBean>?) {
        val type_list = ArrayList<String>()
        typeList?.forEach {
            it.name.let { it1 -> type_list.add(it1) }
        }
        val customOptionPicker = CustomOptionPicker(this, type_list)

        optionPicker_type = customOptionPicker
        customOptionPicker?.setCanceledOnTouchOutside(true)
        // Preselects the first row, but type_id only changes when a pick is confirmed.
        customOptionPicker?.setSelectedIndex(0)
        customOptionPicker?.setCycleDisable(true)
        customOptionPicker?.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                tv_type.text = item
                // Matches by name, not by index, so if names repeat, the first entry's id is used.
                val indexType = typeList?.indexOfFirst { it.name == item } ?: 0
                if(indexType != -1){
                    type_id = typeList!![indexType].id
                }
            }
        })
        // Shown here because the tap that requested the list called show while the picker was
        // still null.
        customOptionPicker?.show()

    }
    /**
     * After a successful save, closes the dialog, posts messages 103 and 113 with empty text, and
     * closes the screen.
     */
    override fun videoAdd() {
        hideDialog()
        EventBusUtils.post(EventBusUtils.EventMessage(103,""))
        EventBusUtils.post(EventBusUtils.EventMessage(113,""))
        finish()
    }
    /**
     * Redraws the four radio images and the two small icons from checked; -1 clears the small
     * icons by setting resource 0.
     */
    fun isChecked(){
        when (checked) {
            -1 ->{
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(0)
                iv_small2.setImageResource(0)
            }
            0 -> {
                iv_tb.setImageResource(R.drawable.radio_s)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_tb)
                iv_small2.setImageResource(R.drawable.icon_pt_tb)
            }
            1 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_s)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_jd)
                iv_small2.setImageResource(R.drawable.icon_pt_jd)
            }
            2 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_s)
                iv_sn.setImageResource(R.drawable.radio_n)
                iv_small.setImageResource(R.drawable.icon_pt_pdd)
                iv_small2.setImageResource(R.drawable.icon_pt_pdd)
            }
            3 -> {
                iv_tb.setImageResource(R.drawable.radio_n)
                iv_jd.setImageResource(R.drawable.radio_n)
                iv_pdd.setImageResource(R.drawable.radio_n)
                iv_sn.setImageResource(R.drawable.radio_s)
                iv_small.setImageResource(R.drawable.icon_pt_snyg)
                iv_small2.setImageResource(R.drawable.icon_pt_snyg)
            }
        }
    }
}
