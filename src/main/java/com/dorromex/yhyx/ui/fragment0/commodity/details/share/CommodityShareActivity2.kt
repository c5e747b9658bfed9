/*
 * Share screen for one commodity: it reads the item's identifiers from the launching intent, shows
 * its image, and asks the presenter for share links. Copy taps put the text of tv on the
 * clipboard. The two share buttons copy the same text, open another app's launcher activity, and
 * then report the share through the presenter's createOrder. The activity acts as the contract's
 * View, but every result callback it receives has an empty body, so presenter responses change
 * nothing on screen.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import android.content.Context
import android.content.Intent

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import kotlinx.android.synthetic.main.activity_commodity_share2.*

/**
 * 创建分享主页面
 */
class CommodityShareActivity2 : BaseActivity<CommodityShareContract.Present>(), CommodityShareContract.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_commodity_share2
    }

    // Builds a new presenter and attaches this activity as its view on every call, so each call
    // returns a separate instance.
    override fun getMPresenter(): CommodityShareContract.Present {
        val presenter = CommoditySharePresent()
        presenter.attachView(this)
        return presenter
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        tv_title.text="创建分享"

        // Missing extras fall back to type 0 and empty strings; type 0 reaches the presenter's
        // default branch and is handled like type 1.
        type = intent.getIntExtra("type", 0)
        id = intent.getStringExtra("id") ?: ""
        imageUrl = intent.getStringExtra("imageUrl") ?: ""
        title = intent.getStringExtra("title") ?: ""
        shop_id = intent.getStringExtra("shop_id") ?: ""
        goods_sn = intent.getStringExtra("goods_sn") ?: ""
        zs_duo_id = intent.getStringExtra("zs_duo_id") ?: ""


        ImageLoader.loadImage(mContext, riv, imageUrl)

        // goods_url and coupon_url are always sent as empty strings from here.
        getMPresenter().getShareLinks(type, id, shop_id, "", goods_sn,zs_duo_id, "")
    }

    private var type = 0
    private var id = ""
    private var imageUrl = ""
    private var title = ""
    private var text = ""
    private var url = ""
    private var shareType = 2
    private var shop_id = ""
    private var goods_sn = ""
    private var zs_duo_id = ""

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }

        tv_copy.setOnClickListener {
            ClipboardUtils.copyText(tv.text)
            ToastUtils.showLong("复制成功，已复制到剪贴板")
        }
        tv_share_wx.setOnClickListener {
            // Clicking copy first puts tv's text on the clipboard before the other app takes the
            // foreground.
            tv_copy.performClick()
            ToastUtils.showLong("复制成功，已复制到剪贴板")
            try {
                val packageManager = getPackageManager()
                // A missing WeChat install throws here and is reported in the catch below
                val launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")

                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A null launch intent fails at !! with an exception, so startActivity and
                // createOrder are skipped and only the install hint is shown.
                intent.component = launchIntent!!.component
                startActivity(intent)
                // The share is recorded only after the launch call returns without throwing, and
                // its link text is whatever tv shows at that moment.
                mPresenter?.createOrder(type, id, tv.text.toString(),goods_sn)
            } catch (e: Exception) {
                ToastUtils.showShort("请先安装微信")
            }
        }
        tv_share_qq.setOnClickListener {
            tv_copy.performClick()
            ToastUtils.showLong("复制成功，已复制到剪贴板")
            try {
                val packageManager = getPackageManager()
                // A missing QQ install throws here and is reported in the catch below
                val launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.component = launchIntent!!.component
                startActivity(intent)
                mPresenter?.createOrder(type, id, tv.text.toString(),goods_sn)
            } catch (e: Exception) {
                ToastUtils.showShort("请先安装QQ")
            }
        }
    }

    override fun onEmpty() {
    }

    // Failed presenter requests end here without any visible effect.
    override fun onError() {
    }

    override fun processLogic() {
    }

    override fun getShareLinks(shareLinkBean: ShareLinkBean?) {
    }

    override fun getJDShareLinks(shareLinkBean: JDShareLinkBean?) {
    }

    override fun getSNShareLinks(shareLinkBean: SNShareLinkBean?) {
    }

    override fun getPddShareLinks(shareLinkBean: PddShareLinkBean?) {
    }

    override fun createOrder() {

    }
}
