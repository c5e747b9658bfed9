/*
 * Shows one product's detail page for several shopping platforms, chosen by the integer `type`
 * extra. Type 2 renders a `JingDongBean` taken from the launching intent. Every other type hands
 * its ids to the presenter's `getProductInfo`, and the contract's detail callbacks fill a banner,
 * price block, coupon block and a list of detail pictures under a header view. Each filler writes
 * the same activity fields (`goods_name`, `price`, `yh_price`, `coupon_info`, `coupon_share_url`,
 * `collection_type`), which click listeners and the share screen read later. Each filler ends by
 * requesting share links, and the short-link callbacks then overwrite `coupon_share_url`, while
 * favourite requests flip `collection_type` between 1 and 0 through their callbacks.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.CustomPicturePreviewActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.CommodityShareActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.JDShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.PddShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.SNShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.ShareLinkBean
import com.dorromex.yhyx.ui.fragment0.selection.BannerBean
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.TopSmoothScroller
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.util.GotoPageUtils
import com.dorromex.yhyx.util.URLSecurity
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.EncodeUtils
import com.dorromex.yhyx.util.utilcode.LogUtils
import com.dorromex.yhyx.util.utilcode.SizeUtils
import com.dorromex.yhyx.util.utilcode.SpanUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_commodity_detail4.*
import kotlinx.android.synthetic.main.fragment_commodity_detail4.*
import org.jetbrains.anko.startActivity

/**
 * Implements the `CommodityDetailContract.View` callbacks and overrides the `BaseActivity` hooks
 * `getLayoutRes`, `initAll`, `setListener` and `processLogic` that set up and load the screen.
 */
class CommodityDetail2Activity : BaseActivity<CommodityDetailContract.Present>(),CommodityDetailContract.View {

    /**
     * Launches this activity, putting each argument in an extra under the key that `initAll` or
     * `processLogic` reads back; the `JingDongBean` goes under "jdBean" and is only read when
     * `type` is 2. It is a member function, so a caller needs an instance of this activity to use
     * it.
     */
    fun startCommodityDetailActivity(context: Context?,
                                     type:Int?,
                                     id:String?,
                                     commission:String?="",
                                     coupon_share_url: String? = "",
                                     shop_id: String? = "",
                                     jingDongBean: JingDongBean? = JingDongBean(),
                                     mianDanId: String? = "",
                                     modifyStock: Boolean? = false,
                                     goods_sn: String? = "",
                                     zs_duo_id: String? = "") {
        context?.startActivity<CommodityDetail2Activity>("type" to type,
                "id" to id,
                "commission" to commission,
                "coupon_share_url" to coupon_share_url,
                "shop_id" to shop_id,
                "jdBean" to jingDongBean,
                "mianDanId" to mianDanId,
                "modifyStock" to modifyStock,
                "goods_sn" to goods_sn,
                "zs_duo_id" to zs_duo_id)
    }

    override fun getMPresenter(): CommodityDetailContract.Present {
        // Each call builds a new `CommodityDetailPresent` and attaches this activity as its view,
        // so every `getMPresenter()` call in this class, such as each product, collection or
        // share-link request, goes through a fresh presenter instance.
        return CommodityDetailPresent().apply { attachView(this@CommodityDetail2Activity) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_commodity_detail4
    }

    /**
     * Platform selector from the "type" extra, 0 if absent; 2 selects the `JingDongBean` path in
     * `processLogic`, and 5 picks the `icon_pt_tm` title icon in `getTBProductInfo`.
     */
    var type = 0
    private var id = ""
    var adapter: CommodityDetailAdapter? = null
    /**
     * Read from the launch extras and only forwarded to the share screen.
     */
    var modifyStock = false

    override fun onEmpty() {
    }

    override fun onError() {
    }
    var p = 1
    /**
     * Copies the launch extras into fields, then builds the picture list with an empty adapter and
     * adds the header; the detail callbacks later replace the adapter data with `setNewData`.
     */
    override fun initAll() {
        initDialog()

        // Offsets `ll_top0` by the status bar height so it is not drawn under the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_top0)


        type = intent.getIntExtra("type", 0)
        // Missing string extras become "" so the non-null `String` fields can hold them and later
        // requests receive "" rather than null.
        id = intent.getStringExtra("id")?:""
        shop_id = intent.getStringExtra("shop_id")?:""
        commission = intent.getStringExtra("commission")?:""
        coupon_share_url = intent.getStringExtra("coupon_share_url")?:""
        modifyStock = intent.getBooleanExtra("modifyStock", false)
        mianDanId = intent.getStringExtra("mianDanId")?:""
        goods_sn = intent.getStringExtra("goods_sn")?:""
        zs_duo_id = intent.getStringExtra("zs_duo_id")?:""

        // The scroll listener casts this layout manager back to `LinearLayoutManager`, so it must
        // stay a `LinearLayoutManager`.
        rv.layoutManager = LinearLayoutManager(mContext)
        val data = mutableListOf<TBDetailBean.DetailPicsBean>()
        // The adapter starts empty. Once `initHeaderView` adds the header it occupies position 0
        // and picture rows start at 1, which the tab logic in `setListener` relies on.
        adapter = CommodityDetailAdapter(data)
        adapter?.bindToRecyclerView(rv)

        initHeaderView()
    }

    /**
     * Header views looked up in `initHeaderView`; they stay null until it runs, so the `?.`
     * listeners in `setListener` attach only if the header was built first.
     */
    var headerView: View? = null
    var tv_get:View?= null
    var ll_lq_pdd:View?= null
    var tv_title:TextView?= null
    var tv_title_pdd: TextView?= null

    @SuppressLint("SetTextI18n")
    fun initHeaderView(){
        // Inflated without a parent; the adapter hosts it as its header row.
        headerView = layoutInflater.inflate(R.layout.fragment_commodity_detail4, null)
        tv_get = headerView?.findViewById(R.id.tv_get)
        ll_lq_pdd = headerView?.findViewById(R.id.ll_lq_pdd)
        tv_title = headerView?.findViewById(R.id.tv_title)
        tv_title_pdd = headerView?.findViewById(R.id.tv_title_pdd)

        adapter?.addHeaderView(headerView)
    }

    /**
     * Wires the top bar, tabs, bottom bar and header actions. Most handlers read fields at click
     * time, so they see the values written later by the detail and share-link callbacks.
     */
    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }
        // The more icon reuses the share button's handler.
        iv_more.setOnClickListener { ll_to_share.performClick() }
        iv_to_top.setOnClickListener { scrollToPosition(0) }
        // Tab 0 scrolls to the header at position 0 and tab 1 to the first picture row at position
        // 1.
        tab_ll0.setOnClickListener {
            scrollToPosition(0)
        }
        tab_ll1.setOnClickListener {
            scrollToPosition(1)
        }

        ll_to_home.setOnClickListener {
            // Opens `MainActivity` with an "index" extra of 0.
            startActivity<MainActivity>("index" to 0)
        }

        ll_to_share.setOnClickListener {
            // Sends the fields filled by whichever detail callback ran; if none has run yet they
            // are still their empty initial values. "imageUrls" carries the banner list `been`.
            startActivity<CommodityShareActivity>("id" to id,
                    "type" to type,
                    "goods_name" to goods_name,
                    "price" to price,
                    "yh_price" to yh_price,
                    "imageUrls" to been,
                    "shop_id" to shop_id,
                    "coupon_info" to coupon_info,
                    "goods_url" to goods_url,
                    "mianDanId" to mianDanId,
                    "modifyStock" to modifyStock,
                    "goods_sn" to goods_sn,
                    "zs_duo_id" to zs_duo_id,
                    "coupon_url" to coupon_url
            )
        }

        tv_title?.setOnClickListener {
            // Copies the header title text and confirms with a short toast.
            ClipboardUtils.copyText(tv_title?.text.toString())
            ToastUtils.showShort("复制成功")
        }
        tv_title_pdd?.setOnClickListener {
            ClipboardUtils.copyText(tv_title_pdd?.text.toString())
            ToastUtils.showShort("复制成功")
        }
        ll_lq_pdd?.setOnClickListener {
            // Opens `coupon_share_url` as it stands at click time, so a short link from a
            // share-link callback takes the place of the URL set from the detail bean.
            startActivity<WebViewActivity>("url" to coupon_share_url)
        }
        tv_get?.setOnClickListener {
            // Navigation happens only when `isFastClick` returns true. `coupon_url` is set only in
            // the `JingDongBean` path, so for the other types it is still "" here.
            if (URLSecurity.isFastClick()) {
                GotoPageUtils().gotoPageForProduct(true,mContext,type,coupon_url,it)
            }
        }
        ll_to_web.setOnClickListener {
            // Uses the same helper as `tv_get` but passes false, uses `coupon_share_url` as the
            // link, and has no click check.
            GotoPageUtils().gotoPageForProduct(false,mContext,type,coupon_share_url,it)
        }

        // Drives the top-bar fade and the tab highlight from the list's scroll position.
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtils.eTag(getTAG(),heightPaddong.toString())
                // `heightPaddong` is the running total of vertical scroll in pixels; `dy` is
                // negative when scrolling up, so the total falls back toward 0.
                heightPaddong += dy
                // Cross-fades the two bars over 200dp of scroll. With 200dp = 600px and 300px
                // scrolled, `ll_top0` gets 1 - 0.5 = 0.5 and `ll_top` gets 0.5. At 600px `ll_top0`
                // reaches 0 and `ll_top` reaches 1.
                ll_top0.alpha = 1 - (heightPaddong.toFloat() / SizeUtils.dp2px(200f))
                ll_top.alpha = (heightPaddong.toFloat() / SizeUtils.dp2px(200f))

                val layoutManager: LinearLayoutManager = rv.layoutManager as LinearLayoutManager
                //通过LayoutManager找到当前显示的第一个item的position
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition();
                LogUtils.eTag(getTAG(),"firstVisibleItemPosition。。。$firstVisibleItemPosition")
                // Position 0 is the header and 1 the first picture row. Deeper positions match
                // neither branch and keep the last highlight, so tab 1 stays selected while
                // scrolling through later pictures.
                when(firstVisibleItemPosition){
                    0 ->{
                        tab_tv0.paint.isFakeBoldText = true
                        tab_v0.visibility = View.VISIBLE
                        tab_tv1.paint.isFakeBoldText = false
                        tab_v1.visibility = View.INVISIBLE
                    }
                    1 ->{
                        tab_tv0.paint.isFakeBoldText = false
                        tab_v0.visibility = View.INVISIBLE
                        tab_tv1.paint.isFakeBoldText = true
                        tab_v1.visibility = View.VISIBLE
                    }
                }

            }
        })
    }
    /**
     * Accumulated scroll offset, starting at 0 with the list at the top; nothing in this class
     * resets it.
     */
    var heightPaddong = 0
    /**
     * Smooth-scrolls `rv` to an adapter position through `TopSmoothScroller`; a position of -1 is
     * ignored.
     */
    fun scrollToPosition(position: Int) {
        if(position!=-1) {
            val topSmoothScroller = TopSmoothScroller(this);
            topSmoothScroller.targetPosition = position;
            rv.layoutManager?.startSmoothScroll(topSmoothScroller);
        }
    }

    /**
     * Extra ids read in `initAll` and forwarded with the product, collection and share-link
     * requests.
     */
    var goods_sn = ""
    private var zs_duo_id = ""
    var mianDanId = ""
    val mKeplerAttachParameter = KeplerAttachParameter()

    /**
     * Type 2 skips the product request and renders the `JingDongBean` from the intent after a 300
     * ms delay behind the progress dialog. Other types pass `type`, `id`, `shop_id`, `goods_sn`
     * and `zs_duo_id` to the presenter's `getProductInfo`.
     */
    override fun processLogic() {
        if (type != 2) {
            // `shop_id` is re-read from the intent here; it holds the same value `initAll` stored
            // in the field.
            getMPresenter()?.getProductInfo(type,id,intent?.getStringExtra("shop_id")?:"", goods_sn, zs_duo_id)
        } else {
            showDialog()
            // The task is posted on `iv_back`, so it runs on the main thread after 300 ms. If
            // "jdBean" is absent, `getParcelableExtra` gives null, and the overload then only
            // shows the layouts and requests the favourite state with an empty id.
            iv_back.postDelayed(object :Runnable{
                override fun run() {
                    hideDialog()
                    // The argument is typed `JingDongBean`, so this resolves to the local overload
                    // near the end of the class, not the `JDDetailBean` callback.
                    getJDProductInfo(intent.getParcelableExtra<JingDongBean>("jdBean"))
                }
            },300)
        }

    }

    override fun getContext(): Context {
        // Throws if `mContext` is still null.
        return mContext!!
    }

    /**
     * Banner images. Every detail filler appends to it and none clears it; the banner, the image
     * preview and the share screen all read it.
     */
    var been= mutableListOf<BannerBean>()
    /**
     * Favourite state: 1 shows the filled icon with 取消收藏, any other value the empty icon with 收藏.
     */
    var collection_type = 0
    private var goods_name=""
    private var price = ""
    private var yh_price = ""
    private var shop_id = ""
    private var coupon_info = ""
    private var goods_url = ""
    /**
     * Link used by `ll_lq_pdd` and `ll_to_web`. Some fillers set it from the detail bean, and the
     * share-link callbacks then overwrite it, leaving "" if their bean or URL is null.
     */
    var coupon_share_url = ""
    /**
     * Set only in the `JingDongBean` path when a coupon exists; read by `tv_get` and sent to the
     * share screen.
     */
    private var coupon_url = ""
    private var commission = ""
    @SuppressLint("SetTextI18n")
    override fun getTBProductInfo(detailBean: TBDetailBean?) {
        ll?.visibility = View.VISIBLE
        ll_tb?.visibility = View.VISIBLE
        if(null!=detailBean) {
            if(null!=detailBean) {
                // A null `pict_url` list adds no images, leaving the banner with whatever `been`
                // already holds.
                detailBean.getPict_url()?.forEach {
                    BannerBean().apply {
                        imageurl = it
                        been.add(this)
                    }
                }
            }
            // `mutableListOf` returns an `ArrayList` on the JVM, so this cast succeeds; the banner
            // receives the whole `been` list, including images added by any earlier call.
            banner.setBannerData(R.layout.layout_banner_commodity, been as ArrayList<BannerBean>)
            banner?.loadImage { _, model, view, position ->
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                var imgurl = EncodeUtils.htmlDecode((model as BannerBean).imageurl?:"").toString()
                if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")){
                    imgurl = UrlUtils().APIHTTP+imgurl
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                Glide.with(mContext!!)
                        .load(imgurl)
                        .apply(options)
                        .into(imageView)
            }
            // Tapping a slide opens the full-screen preview over all banner images, starting at
            // the tapped index.
            banner?.setOnItemClickListener { banner, model, view, position ->
                var list = ArrayList<LocalMedia>()
                been.mapTo(list) {
                    val localMedia = LocalMedia()
                    localMedia.path = it.imageurl
                    localMedia
                }
                val intent = Intent(mContext,CustomPicturePreviewActivity::class.java)
                intent.putExtra("previewSelectList", list as Serializable)
                intent.putExtra("position", position)
                mContext!!.startActivity(intent)

            }

            // These fields are what the share button sends, so the share screen gets real values
            // only after a filler has run.
            goods_name = detailBean.goods_name
            price = detailBean.getReserve_price()
            yh_price = detailBean.post_coupon_price
            // "0.00" stands in when the bean has no coupon amount.
            coupon_info = detailBean.coupon_amount?:"0.00"

            tv_rmb.setText("券后价￥")
            // The reserve price is shown first and replaced by the post-coupon price when one
            // exists: reserve "99" with post-coupon "79" shows 79 after 券后价￥, and 商品原价￥99 struck
            // through.
            tv_price.setText(detailBean.getReserve_price())
            tv_rmb2.visibility = View.GONE
            tv_price2.visibility = View.GONE
            tv_price_original.setText("商品原价￥"+detailBean.getReserve_price())
            if(!detailBean.getPost_coupon_price().isNullOrEmpty()){
                tv_price.setText(detailBean.getPost_coupon_price())
            }
            // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags, which stay set.
            tv_price_original.paintFlags = tv_price_original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A null commission shows as "0.00".
            tv_commission.text = "平台佣金￥" + (detailBean.getEstimate_commission()?:"0.00")

            // Type 5 gets the `icon_pt_tm` title icon; type 1 and every other type get
            // `icon_pt_tb`.
            when(type) {
                1 ->{
                    tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_tb).append(detailBean.getGoods_name()).create()
                }
                5 ->{
                    tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_tm).append(detailBean.getGoods_name()).create()
                }
                else ->{
                    tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_tb).append(detailBean.getGoods_name()).create()
                }
            }



            tv_buy_num.setText("销量"+detailBean.getVolume())
            // The coupon block shows only when `coupon_amount` is non-empty, with start and end
            // time joined by "-".
            if(!detailBean.getCoupon_amount().isNullOrEmpty()){

                cl_coupon.visibility = View.VISIBLE
                tv_coupon.text = detailBean.getCoupon_amount()
                tv_validity.text = detailBean.getReal_coupon_start_time()+"-"+ detailBean.getReal_coupon_end_time()

            }else{
                cl_coupon.visibility = View.GONE
            }
            tv_shop_name.text = detailBean.shop_title
            // Both earn labels show `share_make_money`, or "0.00" when it is null.
            tv_earn_share.text = "¥${detailBean.getShare_make_money()?:"0.00"}"
            tv_earn_buy.text = "¥${detailBean.getShare_make_money()?:"0.00"}"
            tv_desc.text = detailBean.getItem_description()
            if(detailBean.getItem_description().isNullOrEmpty()){
                tv_desc.visibility = View.GONE
            }else{
                tv_desc.visibility = View.VISIBLE
            }
            tv_grade_l?.text = detailBean.desc_score.toString()
            tv_grade_c?.text = detailBean.service_score.toString()
            tv_grade_r?.text = detailBean.ship_score.toString()
            // Replaces the rows after the header with the bean's detail pictures.
            adapter?.setNewData(detailBean.getDetail_pics())

            collection_type = detailBean.collection_type
            if(collection_type==1){
                iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
                tv_collection.setText("取消收藏")
            }else{
                iv_collection.setImageResource(R.drawable.spxq_icon_sc)
                tv_collection.setText("　收藏　")
            }
            // Here only 0 requests an add, and any other value, not just 1, requests removal. The
            // listener reads `collection_type` at click time, so it follows the updates made by
            // `collectionAdd`, `collectionDel` and `goodsCollectionType`.
            ll_collection.setOnClickListener {
                if(collection_type==0){
                    getMPresenter()?.collectionAdd(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }else{
                    getMPresenter()?.collectionDel(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }
            }
            tv_copy.setOnClickListener {
                // The copy button reuses the share button's handler.
                ll_to_share.performClick()
            }

            // `goods_url` is assigned only in the `JingDongBean` overload, so this path normally
            // sends its initial "".
            getMPresenter().getShareLinks(type,id, shop_id, goods_url, goods_sn = goods_sn, zs_duo_id = zs_duo_id)

        }
    }

    /**
     * Fills the `ll_tb` header from a `JDDetailBean`, taking coupon data from the first entry of
     * `coupon_list` and showing `estimate_commission` in both earn labels. It leaves the picture
     * list and grade texts unchanged.
     */
    override fun getJDProductInfo(detailBean: JDDetailBean?) {
        ll?.visibility = View.VISIBLE
        ll_tb?.visibility = View.VISIBLE
        if(null!=detailBean) {
            if(null!=detailBean) {
                detailBean.getPict_url()?.forEach {
                    BannerBean().apply {
                        imageurl = it
                        been.add(this)
                    }
                }
            }
            banner.setBannerData(R.layout.layout_banner_commodity, been as ArrayList<BannerBean>)
            banner?.loadImage { _, model, view, position ->
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                var imgurl = EncodeUtils.htmlDecode((model as BannerBean).imageurl?:"").toString()
                if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")){
                    imgurl = UrlUtils().APIHTTP+imgurl
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                Glide.with(mContext!!)
                        .load(imgurl)
                        .apply(options)
                        .into(imageView)
            }
            banner?.setOnItemClickListener { banner, model, view, position ->
                var list = ArrayList<LocalMedia>()
                been.mapTo(list) {
                    val localMedia = LocalMedia()
                    localMedia.path = it.imageurl
                    localMedia
                }
                val intent = Intent(mContext,CustomPicturePreviewActivity::class.java)
                intent.putExtra("previewSelectList", list as Serializable)
                intent.putExtra("position", position)
                mContext!!.startActivity(intent)

            }

            goods_name = detailBean.goods_name
            price = detailBean.price
            yh_price = detailBean.yh_price

            tv_rmb.setText("券后价￥")
            tv_price.setText(detailBean.price)
            tv_rmb2.visibility = View.GONE
            tv_price2.visibility = View.GONE
            tv_price_original.setText("商品原价￥"+detailBean.price)
            // A null or empty `yh_price` keeps the plain price in `tv_price`.
            if(null!=detailBean.yh_price) {
                if (!detailBean.yh_price.isNullOrEmpty()) {
                    tv_price.setText(detailBean.yh_price)
                }
            }
            tv_price_original.paintFlags = tv_price_original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_commission.text = "平台佣金￥" + (detailBean.estimate_commission?:"0.00")

            tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_jd).append(detailBean.getGoods_name()).create()

            tv_buy_num.setText("销量"+detailBean.getVolume())
            // Only `coupon_list[0]` is used: its link becomes the first `coupon_share_url` and its
            // discount the `coupon_info`. With a null or empty list, both fields keep whatever
            // they held before.
            if(null!=detailBean.coupon_list && detailBean.coupon_list.size > 0){

                cl_coupon.visibility = View.VISIBLE
                tv_coupon.text = detailBean.coupon_list[0].getDiscount()
                tv_validity.text = detailBean.coupon_list[0].getUse_start_time() + "-" + detailBean.coupon_list[0].getUse_end_time()
                coupon_share_url = detailBean.coupon_list[0].link?:""
                coupon_info = detailBean.coupon_list[0].discount?:"0.00"

            }else{
                cl_coupon.visibility = View.GONE
            }
            tv_shop_name.text = detailBean.shop_title
            tv_earn_share.text = "¥${detailBean.estimate_commission?:"0.00"}"
            tv_earn_buy.text = "¥${detailBean.estimate_commission?:"0.00"}"
            tv_desc.text = detailBean.content
            if(detailBean.content.isNullOrEmpty()){
                tv_desc.visibility = View.GONE
            }else{
                tv_desc.visibility = View.VISIBLE
            }

            collection_type = detailBean.collection_type
            if(collection_type==1){
                iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
                tv_collection.setText("取消收藏")
            }else{
                iv_collection.setImageResource(R.drawable.spxq_icon_sc)
                tv_collection.setText("　收藏　")
            }
            ll_collection.setOnClickListener {
                // Here 1 requests removal and any other value requests an add, the reverse of the
                // TB filler's check on 0.
                if(collection_type==1){
                    getMPresenter()?.collectionDel(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }else{
                    getMPresenter()?.collectionAdd(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }
            }
            tv_copy.setOnClickListener {
                ll_to_share.performClick()
            }

            // Unlike the TB call, `coupon_share_url` is passed along, so the request carries the
            // link taken from `coupon_list[0]`.
            getMPresenter().getShareLinks(type,id, shop_id, goods_url, coupon_share_url, goods_sn, zs_duo_id)

        }


    }

    @SuppressLint("SetTextI18n")
    override fun getPDDProductInfo(detailBean: PDDDetailBean?) {
        ll?.visibility = View.VISIBLE
        ll_pdd?.visibility = View.VISIBLE
        if(null!=detailBean) {
            if(null!=detailBean) {
                detailBean.getGoods_gallery_urls()?.forEach {
                    BannerBean().apply {
                        imageurl = it
                        been.add(this)
                    }
                }
            }
            banner.setBannerData(R.layout.layout_banner_commodity, been as ArrayList<BannerBean>)
            banner?.loadImage { _, model, view, position ->
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                var imgurl = EncodeUtils.htmlDecode((model as BannerBean).imageurl?:"").toString()
                if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")){
                    imgurl = UrlUtils().APIHTTP+imgurl
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                Glide.with(mContext!!)
                        .load(imgurl)
                        .apply(options)
                        .into(imageView)
            }
            banner?.setOnItemClickListener { banner, model, view, position ->
                var list = ArrayList<LocalMedia>()
                been.mapTo(list) {
                    val localMedia = LocalMedia()
                    localMedia.path = it.imageurl
                    localMedia
                }
                val intent = Intent(mContext,CustomPicturePreviewActivity::class.java)
                intent.putExtra("previewSelectList", list as Serializable)
                intent.putExtra("position", position)
                mContext!!.startActivity(intent)

            }

            goods_name = detailBean.goods_name
            price = detailBean.min_group_price
            yh_price = detailBean.post_coupon_price
            coupon_info = detailBean.coupon_discount?:"0.00"

            // `min_group_price` "12.9" with `post_coupon_price` "9.9" shows 9.9 and 原价￥12.9; an
            // empty post-coupon price leaves 12.9 shown.
            tv_price_pdd.text = detailBean.min_group_price
            tv_price2_pdd.text = "原价￥"+detailBean.min_group_price
            if(!detailBean.post_coupon_price.isNullOrEmpty()){
                tv_price_pdd.text = detailBean.post_coupon_price
            }

            tv_commission_pdd.text = "推广预计赚 ￥"+(detailBean.estimate_commission?:"0.00")

            tv_title_pdd?.text = SpanUtils().appendImage(R.drawable.icon_pt_pdd).append(detailBean.getGoods_name()).create()

            tv_volume_pdd?.text="销量"+detailBean?.getVolume()

            tv_coupon_pdd.text=detailBean.coupon_discount
            tv_date_pdd.text=detailBean.mall_coupon_end_time
            // The end date is hidden when empty or the string "0"; nothing in this method makes it
            // visible again.
            if(detailBean.mall_coupon_end_time.isNullOrEmpty()||detailBean.mall_coupon_end_time=="0"){
                tv_date_pdd.visibility = View.GONE
            }
            // A remaining quantity of 5 reads 剩余5张.
            tv_coupon_remain_pdd.text="剩余"+detailBean.coupon_remain_quantity.toString()+"张"
            // A null or empty shop title shows an empty label.
            tv_shop_name?.setText(if (detailBean.shop_title.isNullOrEmpty()) "" else detailBean.shop_title)
            tv_grade_l?.setText(detailBean.desc_txt?.toString())
            tv_grade_c?.setText(detailBean.serv_txt?.toString())
            tv_grade_r?.setText(detailBean?.lgst_txt?.toString())
            tv_earn_share.text = "¥${detailBean.estimate_commission?:"0.00"}"
            tv_earn_buy.text = "¥${detailBean.estimate_commission?:"0.00"}"

            // Each gallery URL becomes a picture row with height and width set to "1".
            var list:MutableList<TBDetailBean.DetailPicsBean> = mutableListOf()
            detailBean.getGoods_gallery_urls()?.forEach {
                TBDetailBean.DetailPicsBean().apply {
                    height = "1"
                    width = "1"
                    img = it
                    list.add(this)
                }
            }

            adapter?.setNewData(list?: mutableListOf())
            // `mobile_url` is the first `coupon_share_url` for `ll_lq_pdd` and `ll_to_web`, until
            // a share-link callback replaces it.
            coupon_share_url = detailBean.mobile_url?:""
            collection_type = detailBean.collection_type
            if(collection_type==1){
                iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
                tv_collection.setText("取消收藏")
            }else{
                iv_collection.setImageResource(R.drawable.spxq_icon_sc)
                tv_collection.setText("　收藏　")
            }
            ll_collection.setOnClickListener {
                if(collection_type==1){
                    getMPresenter()?.collectionDel(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }else{
                    getMPresenter()?.collectionAdd(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }
            }
            tv_copy.setOnClickListener {
                ll_to_share.performClick()
            }

            getMPresenter().getShareLinks(type,id, shop_id, goods_url, goods_sn = goods_sn, zs_duo_id = zs_duo_id)

        }
    }

    @SuppressLint("SetTextI18n")
    override fun getSNProductInfo(detailBean: SNDetailBean?) {
        ll?.visibility = View.VISIBLE
        ll_tb?.visibility = View.VISIBLE
        if(null!=detailBean) {
            if(null!=detailBean) {
                detailBean.getPict_url()?.forEach {
                    BannerBean().apply {
                        imageurl = it
                        been.add(this)
                    }
                }
            }
            // Replaces the `shop_id` that `initAll` read from the intent.
            shop_id = detailBean.getShop_id()
            banner.setBannerData(R.layout.layout_banner_commodity, been as ArrayList<BannerBean>)
            banner?.loadImage { _, model, view, position ->
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                var imgurl = EncodeUtils.htmlDecode((model as BannerBean).imageurl?:"").toString()
                if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")){
                    imgurl = UrlUtils().APIHTTP+imgurl
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                Glide.with(mContext!!)
                        .load(imgurl)
                        .apply(options)
                        .into(imageView)
            }
            banner?.setOnItemClickListener { banner, model, view, position ->
                var list = ArrayList<LocalMedia>()
                been.mapTo(list) {
                    val localMedia = LocalMedia()
                    localMedia.path = it.imageurl
                    localMedia
                }
                val intent = Intent(mContext,CustomPicturePreviewActivity::class.java)
                intent.putExtra("previewSelectList", list as Serializable)
                intent.putExtra("position", position)
                mContext!!.startActivity(intent)

            }

            goods_name = detailBean.goods_name
            price = detailBean.reserve_price
            yh_price = detailBean.post_coupon_price
            coupon_info = detailBean.coupon_discount?:"0.00"

            tv_rmb.setText("券后价￥")
            tv_price.setText(detailBean.reserve_price)
            tv_rmb2.visibility = View.GONE
            tv_price2.visibility = View.GONE
            tv_price_original.setText("商品原价￥"+detailBean.reserve_price)
            if(!detailBean.post_coupon_price.isNullOrEmpty()){
                tv_price.setText(detailBean.post_coupon_price)
            }
            tv_price_original.paintFlags = tv_price_original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_commission.text = "平台佣金￥" + (detailBean.estimate_commission?:"0.00")

            tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_snyg).append(detailBean.getGoods_name()).create()

            tv_buy_num.setText("销量"+detailBean.getVolume())

            // `coupon_share_url` takes `product_url` only when a coupon is present; without one it
            // keeps its earlier value.
            if(!detailBean.coupon_discount.isNullOrEmpty()){

                cl_coupon.visibility = View.VISIBLE
                tv_coupon.text = detailBean.getCoupon_discount()
                tv_validity.text = detailBean.coupon_start_time+"-"+ detailBean.coupon_end_time
                coupon_share_url = detailBean.product_url?:""

            }else{
                cl_coupon.visibility = View.GONE
            }
            tv_shop_name.text = detailBean.shop_title
            tv_earn_share.text = "¥${detailBean.estimate_commission?:"0.00"}"
            tv_earn_buy.text = "¥${detailBean.estimate_commission?:"0.00"}"
            // The description view shows the title field and is hidden when the title is empty.
            tv_desc.text = detailBean.title
            if(detailBean.title.isNullOrEmpty()){
                tv_desc.visibility = View.GONE
            }else{
                tv_desc.visibility = View.VISIBLE
            }

            // Picture rows reuse `pict_url` and set only `img`, leaving height and width at the
            // `DetailPicsBean` defaults.
            var list:MutableList<TBDetailBean.DetailPicsBean> = mutableListOf()
            detailBean.getPict_url()?.forEach {
                TBDetailBean.DetailPicsBean().apply {
                    img = it
                    list.add(this)
                }
            }

            adapter?.setNewData(list?: mutableListOf())

            collection_type = detailBean.collection_type
            if(collection_type==1){
                iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
                tv_collection.setText("取消收藏")
            }else{
                iv_collection.setImageResource(R.drawable.spxq_icon_sc)
                tv_collection.setText("　收藏　")
            }
            ll_collection.setOnClickListener {
                if(collection_type==1){
                    // `shop_id` is passed positionally here, so the SN shop id reaches the
                    // collection requests; the other fillers pass only `goods_sn` and `zs_duo_id`
                    // by name.
                    getMPresenter()?.collectionDel(type,id, shop_id, goods_sn, zs_duo_id)
                }else{
                    getMPresenter()?.collectionAdd(type,id, shop_id, goods_sn, zs_duo_id)
                }
            }
            tv_copy.setOnClickListener {
                ll_to_share.performClick()
            }

            getMPresenter().getShareLinks(type,id, shop_id, goods_url, goods_sn = goods_sn, zs_duo_id = zs_duo_id)

        }


    }

    /**
     * Each share-link callback replaces `coupon_share_url` with the short URL from its bean, or ""
     * when the bean or URL is null; whichever arrives last wins.
     */
    override fun getShareLinks(shareLinkBean: ShareLinkBean?) {
        coupon_share_url = shareLinkBean?.getShort_url()?:""
    }

    override fun getJDShareLinks(shareLinkBean: JDShareLinkBean?) {
        coupon_share_url = shareLinkBean?.getShort_url()?:""
    }

    override fun getPddShareLinks(shareLinkBean: PddShareLinkBean?) {
        // The PDD bean supplies its mobile short URL rather than `short_url`.
        coupon_share_url = shareLinkBean?.getMobile_short_url()?:""
    }

    override fun getSNShareLinks(shareLinkBean: SNShareLinkBean?) {
        coupon_share_url = shareLinkBean?.getShort_url()?:""
    }

    /**
     * Sets the favourite icon and label from a state the presenter reports. The `JingDongBean`
     * overload depends on this, because it never reads a favourite state from its bean.
     */
    override fun goodsCollectionType(data: Int) {
        collection_type = data
        if(collection_type==1){
            iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
            tv_collection.setText("取消收藏")
        }else{
            iv_collection.setImageResource(R.drawable.spxq_icon_sc)
            tv_collection.setText("　收藏　")
        }
    }

    /**
     * Renders a `JingDongBean` passed in by the launcher without a product request, and first asks
     * the presenter for the favourite state of `goods_id` under type 2. It is the only path that
     * sets `goods_url` (from `material_url`) and `coupon_url`, and it relabels the first two grade
     * captions.
     */
    fun getJDProductInfo(detailBean: JingDongBean?) {
        // A null bean or `goods_id` sends "" as the id.
        getMPresenter()?.goodsCollectionType(2,detailBean?.goods_id?:"")
        ll?.visibility = View.VISIBLE
        ll_tb?.visibility = View.VISIBLE
        if(null!=detailBean) {
            if(null!=detailBean) {
                detailBean.image_info?.forEach {
                    BannerBean().apply {
                        imageurl = it.url
                        been.add(this)
                    }
                }
            }
            banner?.setBannerData(R.layout.layout_banner_commodity, been as ArrayList<BannerBean>)
            banner?.loadImage { _, model, view, position ->
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                var imgurl = EncodeUtils.htmlDecode((model as BannerBean).imageurl?:"").toString()
                if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")){
                    imgurl = UrlUtils().APIHTTP+imgurl
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                Glide.with(mContext!!)
                        .load(imgurl)
                        .apply(options)
                        .into(imageView)
            }
            banner?.setOnItemClickListener { banner, model, view, position ->
                var list = ArrayList<LocalMedia>()
                been.mapTo(list) {
                    val localMedia = LocalMedia()
                    localMedia.path = it.imageurl
                    localMedia
                }
                val intent = Intent(mContext,CustomPicturePreviewActivity::class.java)
                intent.putExtra("previewSelectList", list as Serializable)
                intent.putExtra("position", position)
                mContext!!.startActivity(intent)

            }

            goods_name = detailBean.goods_name
            price = detailBean.price
            yh_price = detailBean.post_coupon_price
            goods_url = detailBean.material_url

            tv_rmb.setText("券后价￥")
            tv_price.setText(detailBean.price)
            tv_rmb2.visibility = View.GONE
            tv_price2.visibility = View.GONE
            tv_price_original.setText("商品原价￥"+detailBean.price)
            if(!detailBean.post_coupon_price.isNullOrEmpty()) {
                tv_price.setText(detailBean.post_coupon_price)
            }
            tv_price_original.paintFlags = tv_price_original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_commission.text = "平台佣金￥" + (detailBean.estimate_commission?:"0.00")

            tv_title?.text = SpanUtils().appendImage(R.drawable.icon_pt_jd).append(detailBean.getGoods_name()).create()

            tv_buy_num.setText("销量"+detailBean.getVolume())

            if(!detailBean.coupon_amount.isNullOrEmpty()){

                cl_coupon.visibility = View.VISIBLE
                tv_coupon.text = detailBean.coupon_amount
                // Only the coupon end time is shown, not a start-end range.
                tv_validity.text = detailBean.coupon_end_time
                // The coupon link fills both `coupon_share_url` and `coupon_url`, so `tv_get`,
                // `ll_lq_pdd` and `ll_to_web` all start from the same link.
                coupon_share_url = detailBean.link
                coupon_url = detailBean.link
                coupon_info = detailBean.coupon_amount?:"0.00"

            }else{
                cl_coupon.visibility = View.GONE
            }
            tv_shop_name.text = detailBean.shop_name
            tv_earn_share.text = "¥${detailBean.estimate_commission?:"0.00"}"
            tv_earn_buy.text = "¥${detailBean.estimate_commission?:"0.00"}"

            var list:MutableList<TBDetailBean.DetailPicsBean> = mutableListOf()
            detailBean.image_info?.forEach {
                TBDetailBean.DetailPicsBean().apply {
                    height = "1"
                    width = "1"
                    img = it.url
                    list.add(this)
                }
            }

            adapter?.setNewData(list)

            tv_desc.text = detailBean.content
            if(detailBean.content.isNullOrEmpty()){
                tv_desc.visibility = View.GONE
            }else{
                tv_desc.visibility = View.VISIBLE
            }
            // The first two captions are relabelled for this source, and their values come from
            // `good_comments_share` and `shop_level`.
            tv_grade_l0?.setText("商品好评率")
            tv_grade_c0?.setText("店铺评分")
            tv_grade_l?.setText(detailBean.good_comments_share?.toString())
            tv_grade_c?.setText(detailBean.shop_level?.toString())
            tv_grade_r?.setText(detailBean?.lgst_txt?.toString())

            ll_collection.setOnClickListener {
                if(collection_type==1){
                    getMPresenter()?.collectionDel(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }else{
                    getMPresenter()?.collectionAdd(type,id, goods_sn = goods_sn, zs_duo_id = zs_duo_id)
                }
            }
            tv_copy.setOnClickListener {
                ll_to_share.performClick()
            }

            // Sends `goods_url` from `material_url` and the coupon link in `coupon_share_url` with
            // the share-link request.
            getMPresenter().getShareLinks(type,id, shop_id, goods_url, coupon_share_url, goods_sn, zs_duo_id)

        }
    }

    /**
     * Callback for the add request: stores state 1 and shows the filled icon, so the next tap on
     * `ll_collection` requests removal in every filler.
     */
    override fun collectionAdd() {
        collection_type = 1
        iv_collection.setImageResource(R.drawable.spxq_icon_sc_s)
        tv_collection.setText("取消收藏")

    }

    /**
     * Callback for the removal request: stores state 0 and shows the empty icon, so the next tap
     * requests an add in every filler.
     */
    override fun collectionDel() {
        collection_type = 0
        iv_collection.setImageResource(R.drawable.spxq_icon_sc)
        tv_collection.setText("　收藏　")
    }



}
