/*
 * Builds a product's share text and lets the user select, preview, download and share its images.
 * initAll reads the product fields from the Intent and asks the presenter for share links. The
 * presenter answers through one of four callbacks. Each callback loads the banner images into the
 * adapter, writes a long text into tv and a short text into tv2, then refreshes the selection
 * count. Copy and share act on tv, which stays empty until a callback fills it, while the image
 * buttons act on each item's isChecked flag that getCount summarises into isCheckAll.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.CustomPicturePreviewActivity
import com.dorromex.yhyx.ui.fragment0.selection.BannerBean
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.activity_commodity_share.*

import java.io.File
import java.io.Serializable

class CommodityShareActivity : BaseActivity<CommodityShareContract.Present>(), CommodityShareContract.View {

    /**
     * Passed unchanged to the presenter's getShareLinks and createOrder; 0 when the Intent has no
     * "type" extra.
     */
    private var type = 0
    private var id = ""
    private var goods_url = ""
    private var goods_name = ""
    private var price = ""
    private var yh_price = ""
    private var coupon_info = ""
    private var shop_id = ""
    /**
     * Images from the "imageUrls" extra; the adapter shows them only after a share-link callback,
     * but preview reads this list directly.
     */
    private var been: List<BannerBean>? = null
    /**
     * Written only by getCount and read by the select-all toggle, so it reflects the last recount,
     * not the live flags.
     */
    var isCheckAll = false
    var modifyStock = false
    var mianDanId = ""
    var goods_sn = ""
    var zs_duo_id = ""
    var coupon_url=""

    var adapter: CommodityShareImageAdapter? = null

    override fun getLayoutRes(): Int = R.layout.activity_commodity_share

    override fun getMPresenter(): CommodityShareContract.Present = CommoditySharePresent().apply {
        attachView(this@CommodityShareActivity)
    }

    override fun initAll() {
        tv_title.text = "创建分享"

        type = intent.getIntExtra("type", 0)
        // A missing string extra becomes "" so it can be sent to the presenter and interpolated
        // into the share text without null checks.
        id = intent.getStringExtra("id") ?: ""
        goods_url = intent.getStringExtra("goods_url") ?: ""
        goods_name = intent.getStringExtra("goods_name") ?: ""
        price = intent.getStringExtra("price") ?: ""
        yh_price = intent.getStringExtra("yh_price") ?: ""
        coupon_info = intent.getStringExtra("coupon_info") ?: ""
        shop_id = intent.getStringExtra("shop_id") ?: ""
        been = intent.getParcelableArrayListExtra("imageUrls")
        modifyStock = intent.getBooleanExtra("modifyStock", false)
        mianDanId = intent.getStringExtra("mianDanId") ?: ""
        goods_sn = intent.getStringExtra("goods_sn") ?: ""
        zs_duo_id = intent.getStringExtra("zs_duo_id") ?: ""
        coupon_url=intent.getStringExtra("coupon_url") ?: ""

        //获取分享链接
        mPresenter.getShareLinks(type, id, shop_id, goods_url, goods_sn, zs_duo_id,coupon_url)
        //设置图片列表
        rv.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The list starts empty and stays at zero items until a share-link callback calls
        // setNewData(been).
        adapter = CommodityShareImageAdapter(arrayListOf()).apply {
            bindToRecyclerView(rv)
        }
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        //图片列表点击事件
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            when (view.id) {
                R.id.iv_check -> {
                    // Flips this one image, then getCount recomputes the "n/total" label and the
                    // select-all icon.
                    item!!.isChecked = !item.isChecked
                    adapter?.notifyDataSetChanged()
                    getCount()
                }
                R.id.imageView -> {
                    //预览
                    val selectList = arrayListOf<LocalMedia>()
                    // Preview lists every image, checked or not, and opens at the tapped position;
                    // indexes match because the adapter data is the same been list.
                    been?.forEach {
                        val localMedia = LocalMedia()
                        localMedia.path = it.imageurl
                        selectList.add(localMedia)
                    }
                    //预览
                    val intent = Intent(mContext, CustomPicturePreviewActivity::class.java)
                    intent.putExtra("previewSelectList", selectList as Serializable)
                    intent.putExtra("position", position)
                    mContext.startActivity(intent)
                }
            }
        }
        //下载
        tv_download.setOnClickListener {
            // Starts one download per checked item, so each finished file shows its own success or
            // failure toast.
            adapter?.data?.forEach { item ->
                if (item.isChecked) {
                    // Files go to DCIM/Camera on external storage, named from the URL via
                    // FileUtils.getFileName.
                    val path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                    OkGo.get<File>(item.imageurl).execute(object : FileCallback(path, FileUtils.getFileName(item.imageurl)) {
                        override fun onSuccess(response: Response<File>) {
                            try {
                                // Also registers the file with MediaStore; any exception here is
                                // swallowed so the scan broadcast and toast below still run.
                                MediaStore.Images.Media.insertImage(mContext.contentResolver, response.body().absolutePath, FileUtils.getFileName(response.body()), null)
                            } catch (e: Exception) {
                            }
                            sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://${response.body()?.absolutePath}")))

                            ToastUtils.showShort("图片已保存至${response.body()?.path}")
                        }

                        override fun onError(response: Response<File>) {
                            super.onError(response)
                            ToastUtils.showShort("图片保存失败")
                        }
                    })
                }
            }
        }
        //全选与取消全选
        iv_check_all.setOnClickListener {
            // Uses the state from the last getCount: for example, with 3 of 5 checked isCheckAll
            // is false, so all five become checked.
            if (isCheckAll) {
                adapter?.data?.forEach { it.isChecked = false }
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.data?.forEach { it.isChecked = true }
                adapter?.notifyDataSetChanged()
            }
            getCount()
        }
        //预览
        tv_preview.setOnClickListener {
            // Same preview list as the image tap, but opening at the first image.
            val selectList = arrayListOf<LocalMedia>()
            been?.forEach {
                val localMedia = LocalMedia()
                localMedia.path = it.imageurl
                selectList.add(localMedia)
            }
            //预览
            val intent = Intent(mContext, CustomPicturePreviewActivity::class.java)
            intent.putExtra("previewSelectList", selectList as Serializable)
            intent.putExtra("position", 0)
            mContext.startActivity(intent)
        }
        tv_edit.setOnClickListener {
            tv.requestFocus()
            showSoftKeyboard(tv)
        }
        //复制口令
        tv_copy.setOnClickListener {
            // tv is empty until a share-link callback has written the share text into it.
            if (tv.text.isNullOrEmpty()) {
                ToastUtils.showShort("请先生成淘口令")
            } else {
                ClipboardUtils.copyText(tv.text)
                ToastUtils.showLong("复制成功，已复制到剪贴板")
            }
        }
        tv_copy2.setOnClickListener {
            if (tv2.text.isNullOrEmpty()) {
                ToastUtils.showShort("请先生成淘口令")
            } else {
                ClipboardUtils.copyText(tv2.text)
                ToastUtils.showLong("复制成功，已复制到剪贴板")
            }
        }
        //分享
        btn_share.setOnClickListener {
            if (tv.text.isNullOrEmpty()) {
                ToastUtils.showShort("请先生成淘口令")
            } else {
                // Sharing always copies the long text first. The dialog's tag then picks WeChat
                // (0), QQ (1) or downloading all images (2).
                ClipboardUtils.copyText(tv.text)
                ToastUtils.showLong("复制成功，已复制到剪贴板")
                DialogCommodityShare(mContext, { tag ->
                    when (tag) {
                        0 -> {  //微信
                            try {
                                // Returns null when the app is not installed; the !! below then
                                // throws, and the catch shows the install prompt. createOrder runs
                                // only if startActivity succeeded.
                                val packageInfo = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.component = packageInfo!!.component
                                startActivity(intent)
                                mPresenter?.createOrder(type, id, tv.text.toString(), goods_sn)
                            } catch (e: Exception) {
                                ToastUtils.showShort("请先安装微信")
                            }
                        }
                        1 -> {
                            //跳转qq
                            try {
                                val packageInfo = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.component = packageInfo!!.component
                                startActivity(intent)
                                // Sends the current text of tv, including any edits made after
                                // tv_edit focused it.
                                mPresenter?.createOrder(type, id, tv.text.toString(), goods_sn)
                            } catch (e: Exception) {
                                ToastUtils.showShort("请先安装QQ")
                            }
                        }
                        2 -> {  //下载图片
                            // Checks every image and reuses the download button's handler through
                            // performClick.
                            adapter?.data?.forEach { it.isChecked = true }
                            adapter?.notifyDataSetChanged()
                            getCount()
                            tv_download.performClick()
                        }
                    }
                }).show()
            }
        }
    }

    /**
     * The coupon, tpwd and link come from the bean. String templates render a null bean or field
     * as the text "null".
     */
    override fun getShareLinks(shareLinkBean: ShareLinkBean?) {
        adapter?.setNewData(been)
        tv.setText(buildString {
            append("【商品】$goods_name")
            appendLine()
            append("【原价格】¥$price")
            appendLine()
            append("【券后价】¥$yh_price")
            appendLine()
            append("【优惠券信息】${shareLinkBean?.coupon_info}")
            appendLine()
            append("【淘口令】${shareLinkBean?.tpwd}")
            appendLine()
            append("【下单链接】${shareLinkBean?.short_url}")
        })
        tv2.setText(buildString {
            append("【下单链接】${shareLinkBean?.short_url}")
            appendLine()
            append("【淘口令】${shareLinkBean?.tpwd}")
            appendLine()
            append("【用银河星选APP】分享赚！自购省！")
        })
        getCount()
    }

    /**
     * The coupon line uses the coupon_info extra prefixed with ¥ instead of a bean field. The only
     * server value used is short_url.
     */
    override fun getJDShareLinks(shareLinkBean: JDShareLinkBean?) {
        adapter?.setNewData(been)
        tv.setText(buildString {
            append("【商品】$goods_name")
            appendLine()
            append("【原价格】¥$price")
            appendLine()
            append("【券后价】¥$yh_price")
            appendLine()
            append("【优惠券信息】¥$coupon_info")
            appendLine()
            append("【下单链接】${shareLinkBean?.short_url}")
        })
        tv2.setText(buildString {
            append("【下单链接】${shareLinkBean?.short_url}")
            appendLine()
            append("【下单方式】点击链接，领劵下单即可")
            appendLine()
            append("【用银河星选APP】分享赚！自购省！")
        })
        getCount()
    }

    /**
     * The coupon line shows we_app_info.title and both texts use mobile_short_url.
     */
    override fun getPddShareLinks(shareLinkBean: PddShareLinkBean?) {
        adapter?.setNewData(been)
        tv.setText(buildString {
            append("【商品】$goods_name")
            appendLine()
            append("【原价格】¥$price")
            appendLine()
            append("【券后价】¥$yh_price")
            appendLine()
            append("【优惠券信息】${shareLinkBean?.we_app_info?.title}")
            appendLine()
            append("【下单链接】${shareLinkBean?.mobile_short_url}")
        })
        tv2.setText(buildString {
            append("【下单链接】${shareLinkBean?.mobile_short_url}")
            appendLine()
            append("【下单方式】点击链接，领劵下单即可")
            appendLine()
            append("【用银河星选APP】分享赚！自购省！")
        })
        getCount()
        //拉起拼多多
        if (shareLinkBean?.type == "pdd") {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(shareLinkBean?.schema_url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * Builds the same two texts as the JD callback, using this bean's short_url.
     */
    override fun getSNShareLinks(shareLinkBean: SNShareLinkBean?) {
        adapter?.setNewData(been)
        tv.setText(buildString {
            append("【商品】$goods_name")
            appendLine()
            append("【原价格】¥$price")
            appendLine()
            append("【券后价】¥$yh_price")
            appendLine()
            append("【优惠券信息】¥$coupon_info")
            appendLine()
            append("【下单链接】${shareLinkBean?.short_url}")
        })
        tv2.setText(buildString {
            append("【下单链接】${shareLinkBean?.short_url}")
            appendLine()
            append("【下单方式】点击链接，领劵下单即可")
            appendLine()
            append("【用银河星选APP】分享赚！自购省！")
        })
        getCount()
    }

    override fun createOrder() {
    }

    /**
     * Counts checked items against all adapter items. For example, 2 of 4 checked gives "全选（2/4）",
     * the check_n icon and isCheckAll false. An empty list gives 0/0, which counts as all checked.
     */
    fun getCount() {
        val list = adapter?.data?.filter { it.isChecked }
        tv_check.text = buildString {
            append("全选（")
            append(list?.size)
            append("/")
            append(adapter?.data?.size)
            append("）")
        }
        // When the sizes are equal, including both 0, the select-all icon turns on and the next
        // toggle unchecks everything.
        if (list?.size == adapter?.data?.size) {
            iv_check_all.setImageResource(R.drawable.check_s)
            isCheckAll = true
        } else {
            iv_check_all.setImageResource(R.drawable.check_n)
            isCheckAll = false
        }
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun processLogic() {
    }

    /**
     * Gives the presenter the activity's mContext.
     */
    override fun getContext(): Context = mContext

}
