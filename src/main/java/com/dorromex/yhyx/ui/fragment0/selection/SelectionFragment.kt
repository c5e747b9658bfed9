/*
 * Builds the home selection screen from presenter data in an MVP arrangement: pull-to-refresh on
 * srl asks the presenter for the carousel, category grids, notices and recommended products. Each
 * matching callback fills one section and calls finishRefresh. processLogic starts that refresh,
 * fills the second banner from local drawables, and sets up a bottom pager of four child
 * fragments. Clicks open other activities, and many of them first check MyApplication's token,
 * sending the user to LoginActivity when it is null or empty. adapter0 is created in initAll, and
 * setListener reaches it through ?., so its item click is registered only if initAll has already
 * run.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity2
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJdActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddActivity
import com.dorromex.yhyx.ui.fragment0.class_sn.ClassSnActivity
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbActivity
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.freeexchange.FreeExchangeActivity
import com.dorromex.yhyx.ui.fragment0.recommendlist.RecommendListActivity
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongFragment
import com.dorromex.yhyx.ui.fragment0.selection.pdd.PddFragment
import com.dorromex.yhyx.ui.fragment0.selection.sn.SNFragment
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaoBaoFragment
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.util.utilcode.EncodeUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import com.dorromex.yhyx.widget.DialogFree
import com.dorromex.yhyx.widget.ScrollViewPager
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

import kotlinx.android.synthetic.main.fragment_selection2.*

import me.relex.circleindicator.CircleIndicator

import org.jetbrains.anko.support.v4.startActivity

class SelectionFragment : BaseFragment<SelectionContract.Present>(), SelectionContract.View {
    /**
     * A new SelectionPresent is built and attached to this fragment on every call; apply returns
     * the presenter itself once attachView has run.
     */
    override fun getMPresenter(): SelectionContract.Present = SelectionPresent().apply {
        attachView(this@SelectionFragment)
    }

    override fun getLayoutRes()= R.layout.fragment_selection2

    companion object {
        /**
         * The given Bundle becomes the fragment's arguments as is; passing null leaves the
         * arguments null.
         */
        fun newInstance(args: Bundle?): SelectionFragment{
            val fragment=SelectionFragment()
            fragment.arguments=args
            return fragment
        }
    }



    /**
     * These three are assigned only in initFragment, so reading them before processLogic has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mTitle: Array<String>
    private lateinit var mFragments: Array<Fragment>
    private lateinit var fragmentPagerAdapter: CustomFragmentPagerAdapter

    var adapter: SelectionAdapter? =null

    /**
     * Starts with an empty list in initAll; every recommended-product response replaces its
     * contents through setNewData.
     */
    var adapter0: ProductRecommendListAdapter? =null


    override fun onError() {
    }

    override fun onEmpty() {
    }

    /**
     * The notice ticker's animation runs only between onResume and onStop; ?. skips the call when
     * the synthetic view is not available.
     */
    override fun onStop() {
        super.onStop()
        tv_banner?.stopViewAnimator()
    }

    override fun onResume() {
        super.onResume()
        tv_banner?.startViewAnimator()
    }

    /**
     * Binds the recommended-products list as a vertical linear list before any data arrives, so
     * getProductRecommendList only has to swap data.
     */
    override fun initAll() {
        rv0.layoutManager=LinearLayoutManager(mContext)
        adapter0=ProductRecommendListAdapter(ArrayList<CommodityBean>(),2)
        adapter0?.bindToRecyclerView(rv0)
    }

    override fun setListener() {
        // The clicked row is looked up by position, and six of its fields are passed as extras to
        // the detail screen; if the lookup yields null, every extra is null.
        adapter0?.setOnItemClickListener { adapter, view, i ->
            val mAdapter=adapter0?.getItem(i)
            startActivity<CommodityDetail2Activity>(
                "type" to mAdapter?.type,
                "id" to mAdapter?.id,
                "commission" to mAdapter?.estimate_commission,
                "coupon_share_url" to mAdapter?.coupon_share_url,
                "goods_sn" to mAdapter?.goods_sn,
                "zs_duo_id" to mAdapter?.zs_duo_id)
        }

        // Each of the four requests ends in a callback that calls finishRefresh, so the spinner
        // stops as soon as the first of them answers.
        srl.setOnRefreshListener {
            mPresenter.indexCarousel(1)
            mPresenter?.indexClassification()
            mPresenter?.noticeList()
            mPresenter?.getProductRecommendList()
        }
        // The three tabs map to outer pager pages 0, 1 and 2; their styling is not set here but in
        // the page listener below.
        tv_hot.setOnClickListener {
            svp_index.currentItem=0
        }
        tv_buy.setOnClickListener {
            svp_index.currentItem=1
        }
        tv_life.setOnClickListener {
            svp_index.currentItem=2
        }
        svp_index.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The selected tab gets the highlight colour and the home_tit_hk background, and the
            // other two get color_text2 with resource 0, which clears the background; any position
            // other than 0, 1 or 2 leaves the tabs unchanged.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        tv_hot .setTextColor(resources.getColor(R.color.color_ffedd2))
                        tv_hot.setBackgroundResource(R.drawable.home_tit_hk)

                        tv_buy .setTextColor(resources.getColor(R.color.color_text2))
                        tv_buy.setBackgroundResource(0)

                        tv_life .setTextColor(resources.getColor(R.color.color_text2))
                        tv_life.setBackgroundResource(0)
                    }
                    1->{
                        tv_buy .setTextColor(resources.getColor(R.color.color_ffedd2))
                        tv_buy.setBackgroundResource(R.drawable.home_tit_hk)

                        tv_hot .setTextColor(resources.getColor(R.color.color_text2))
                        tv_hot.setBackgroundResource(0)

                        tv_life .setTextColor(resources.getColor(R.color.color_text2))
                        tv_life.setBackgroundResource(0)
                    }
                    2->{
                        tv_life .setTextColor(resources.getColor(R.color.color_ffedd2))
                        tv_life.setBackgroundResource(R.drawable.home_tit_hk)

                        tv_hot .setTextColor(resources.getColor(R.color.color_text2))
                        tv_hot.setBackgroundResource(0)

                        tv_buy .setTextColor(resources.getColor(R.color.color_text2))
                        tv_buy.setBackgroundResource(0)
                    }
                }
            }
        })
        // Opens the full recommendation list without extras and without a login check.
        tv_recommendation_more.setOnClickListener {
            startActivity<RecommendListActivity>()
        }
    }



    /**
     * Returns the BaseFragment context field; the Glide.with(context) calls in both banner loaders
     * resolve to this override.
     */
    override fun getContext(): Context = mContext

    /**
     * autoRefresh fires the refresh listener, which starts the network requests, while banner2 and
     * the bottom pager are built locally without waiting for data.
     */
    override fun processLogic() {
        srl?.autoRefresh()
        banner2Load()
        initFragment()
    }

    override fun indexCarousel(mList: MutableList<BannerBean>?) {
        try {
        srl?.finishRefresh()
            banner.setBannerData(R.layout.layout_banner0, mList as ArrayList<BannerBean>)
            banner?.loadImage { banner, model, view, position ->
                val iv=view.findViewById<ImageView>(R.id.iv_banner)
                var url=EncodeUtils.htmlDecode((model as BannerBean).imageurl).toString()
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("http")) {
                        url = UrlUtils().APIHTTP + url
                    }
                }
                val options = RequestOptions()
                        .error(R.drawable.default_image)
                        .optionalTransform(RoundedCorners(35))
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(iv)
            }
            banner?.setOnItemClickListener { banner, model, view, position ->
                var bean=model as BannerBean
                // banner_type 1 opens a product detail using shop_type and linkurl, but only with
                // a login token; types 2 and 3 both open linkurl in WebViewActivity, and any other
                // type does nothing.
                when(bean.banner_type){
                    1->{
                        //商品详情
                        if (MyApplication.getInstance().token.isNullOrEmpty()) {
                            startActivity<LoginActivity>()
                        } else {
                            // The detail screen is started through startCommodityDetailActivity,
                            // called on a freshly constructed CommodityDetail2Activity object with
                            // this fragment's context.
                            CommodityDetail2Activity().startCommodityDetailActivity(mContext, bean.shop_type, bean.linkurl)
                        }
                    }
                    2->{
                        startActivity<WebViewActivity>("url" to bean.linkurl)
                    }
                    3->{
                        startActivity<WebViewActivity>("url" to bean.linkurl)

                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hot, food and life are each split into pages of ten, and each page becomes its own grid. For
     * example, 23 hot items give the slices 0–9, 10–19 and 20–22, so three grids. A null or empty
     * list gives no pages at all.
     */
    override fun indexClassification(indexClassificationBean: IndexClassificationBean?) {
        srl?.finishRefresh()
        // The !! cannot fail here, because the isNullOrEmpty check above already sent null to the
        // empty-list branch.
        var hot = if (indexClassificationBean?.hot.isNullOrEmpty()) ArrayList<IndexClassificationBean.HotBean>() else indexClassificationBean?.hot!!
        val hotlist = ArrayList<List<IndexClassificationBean.HotBean>>()
        val hotgridview = ArrayList<View>()
        var j = 0
        // indices step 10 yields the start offsets 0, 10, 20 and so on; endindex is clamped to the
        // size so the last slice may be shorter.
        for (i in hot.indices step 10) {
            var startindex = i
            var endindex = i + 10
            val str: List<IndexClassificationBean.HotBean>
            if (endindex > hot.size) {
                str = hot.subList(startindex, hot.size)
            } else {
                str = hot.subList(startindex, endindex)
            }
            // j counts slices from zero, so add(j, str) always appends at the end and the slice
            // order matches the grid order.
            hotlist.add(j, str)
            j++

            hotgridview.add(initGridView(str))
        }
        // This repeats the same ten-per-page slicing for the food list, with its own slice list
        // and grid views.
        var food = if (indexClassificationBean?.food.isNullOrEmpty()) ArrayList<IndexClassificationBean.HotBean>() else indexClassificationBean?.food!!
        val foodlist = ArrayList<List<IndexClassificationBean.HotBean>>()
        val foodgridview = ArrayList<View>()
        j = 0
        for (i in food.indices step 10) {
            var startindex = i
            var endindex = i + 10
            val str: List<IndexClassificationBean.HotBean>
            if (endindex > food.size) {
                str = food.subList(startindex, food.size)
            } else {
                str = food.subList(startindex, endindex)
            }
            foodlist.add(j, str)
            j++

            foodgridview.add(initGridView(str))
        }
        // This repeats the same slicing for the life list.
        var life = if (indexClassificationBean?.life.isNullOrEmpty()) ArrayList<IndexClassificationBean.HotBean>() else indexClassificationBean?.life!!
        val lifelist = ArrayList<List<IndexClassificationBean.HotBean>>()
        val lifegridview = ArrayList<View>()
        j = 0
        for (i in life.indices step 10) {
            var startindex = i
            var endindex = i + 10
            val str: List<IndexClassificationBean.HotBean>
            if (endindex > life.size) {
                str = life.subList(startindex, life.size)
            } else {
                str = life.subList(startindex, endindex)
            }
            lifelist.add(j, str)
            j++

            lifegridview.add(initGridView(str))
        }

        // Each category gets its own inflated inner pager, whose pages are the grids built above,
        // plus a CircleIndicator showing one dot per page.
        val hotview = layoutInflater.inflate(R.layout.layout_selection_viewpager, null)
        val hotsvp: ScrollViewPager? = hotview?.findViewById(R.id.svp_index_classification)
        val hotci: CircleIndicator? = hotview?.findViewById(R.id.ci_index_classification)
        val hotadapter=IndexClassificationPagerAdapter(hotgridview)
        hotsvp?.adapter = hotadapter
        hotci?.setViewPager(hotsvp)

        val foodview = layoutInflater.inflate(R.layout.layout_selection_viewpager, null)
        val foodsvp: ScrollViewPager? = foodview?.findViewById(R.id.svp_index_classification)
        val foodci: CircleIndicator? = foodview?.findViewById(R.id.ci_index_classification)
        val foodadapter=IndexClassificationPagerAdapter(foodgridview)
        foodsvp?.adapter = foodadapter
        foodci?.setViewPager(foodsvp)

        val lifeview = layoutInflater.inflate(R.layout.layout_selection_viewpager, null)
        val lifesvp: ScrollViewPager? = lifeview?.findViewById(R.id.svp_index_classification)
        val lifeci: CircleIndicator? = lifeview?.findViewById(R.id.ci_index_classification)
        val lifeadapter=IndexClassificationPagerAdapter(lifegridview)
        lifesvp?.adapter = lifeadapter
        lifeci?.setViewPager(lifesvp)

        // The order hot, food, life must stay in step with tv_hot, tv_buy and tv_life, because the
        // tab clicks and the page listener use positions 0, 1 and 2.
        val list=listOf(hotview,foodview,lifeview)
        val adapter=IndexClassificationPagerAdapter(list)
        svp_index?.setScroll(false)
        // Built from scratch on every refresh, so the outer pager's pages are replaced each time,
        // not updated; the selected page is kept without a scroll animation.
        val current=svp_index?.currentItem ?: 0
        svp_index?.adapter=adapter
        svp_index?.setCurrentItem(current, false)

    }

    /**
     * Each grid is five columns wide, so a full slice of ten shows as two rows of five. The slice
     * is cast to MutableList for the adapter, and a click on an item routes by substrings of its
     * name.
     */
    private fun initGridView(been: List<IndexClassificationBean.HotBean>): View {
        var view = layoutInflater.inflate(R.layout.layout_index_classification_grid, null)
        val gridView = view.findViewById<View>(R.id.gv) as RecyclerView
        val indexClassificationAdapter = IndexClassificationAdapter( been as MutableList<IndexClassificationBean.HotBean>)
        gridView.layoutManager = GridLayoutManager(mContext, 5)
        indexClassificationAdapter.bindToRecyclerView(gridView)
        indexClassificationAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = indexClassificationAdapter.getItem(i)
            // The name checks run in the order written, so the first substring that matches wins.
            // Every named entry needs a login token, and a missing token leads to LoginActivity
            // instead.
            if (bean?.name?.contains("免单") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<FreeExchangeActivity>()
                }
            } else if (bean?.name?.contains("邀请统计") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<GeneralLoadFragmentActivity2>("type" to 2)
                }
            } else if (bean?.name?.contains("京东") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<ClassJdActivity>()
                }
            } else if (bean?.name?.contains("淘宝天猫") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<ClassTbActivity>()
                }
            } else if (bean?.name?.contains("拼多多") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<ClassPddActivity>()
                }
            }else if (bean?.name?.contains("苏宁易购") == true) {
                if (MyApplication.getInstance().token.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                }else{
                    startActivity<ClassSnActivity>()
                }
            }
            else {
                startActivity<WebViewActivity>(
                        "url" to bean?.link
                )
            }
        }

        return view
    }

    /**
     * Ends the refresh spinner and replaces all rows of the recommendation list with the new
     * response.
     */
    override fun getProductRecommendList(mList: MutableList<CommodityBean>?) {
        srl?.finishRefresh()
        adapter0?.setNewData(mList)
    }

    /**
     * The second banner shows two local drawable resource IDs, so the loader casts each model to
     * Int and hands it straight to Glide.
     */
    fun banner2Load() {
        val list = listOf(R.drawable.home_bg_xsbt,R.drawable.home_bg_jrmd)

        try {
            banner2.setBannerData(R.layout.layout_banner1, list as List<SimpleBannerInfo>)
            // 设置 banner 要显示的内容，必须在 setBannerData 方法之后的加载图片
            banner2?.loadImage { banner, model, view, position ->
                val iv = view.findViewById<ImageView>(R.id.iv_banner)
                Glide.with(context)
                        .load(model as Int)
                        .into(iv)
            }

            // The two slides are handled by position. Slide 0 opens GeneralLoadFragmentActivity
            // with type 3, and slide 1 asks the presenter for the free-order article, whose reply
            // arrives in getMdArticle. Both need a login token.
            banner2?.setOnItemClickListener { banner, model, view, position ->
                when (position) {
                    0 -> {
                        if (MyApplication.getInstance().token.isNullOrEmpty()) {
                            startActivity<LoginActivity>()
                        } else {
                            startActivity<GeneralLoadFragmentActivity>("type" to 3)
                        }
                    }
                    1 -> {
                        if (MyApplication.getInstance().token.isNullOrEmpty()) {
                            startActivity<LoginActivity>()
                        } else {
                            mPresenter?.getMdArticle()
                        }
                    }
                }
            }
        }catch (e: Exception) {
        }
    }

    /**
     * The dialog reports a choice as an int; only 0 opens GeneralLoadFragmentActivity with type 4,
     * and any other value just lets the dialog finish.
     */
    override fun getMdArticle(mList: MutableList<FreeBean>?) {
        DialogFree(mContext, mList) { b ->
            if (b == 0) {
                startActivity<GeneralLoadFragmentActivity>("type" to 4)
            }
        }.show()
    }

    /**
     * Notice texts are collected in response order; a null list gives the ticker an empty list
     * rather than skipping the update.
     */
    override fun noticeList(mList: MutableList<NoticeBean>?) {
        srl?.finishRefresh()
        var list=ArrayList<String>()
        mList?.forEach {
            var notice=it.notice
            list.add(notice)
        }
        tv_banner?.setDatas(list)
    }


    /**
     * Titles and child fragments pair by index (Taobao, Pinduoduo, JD, Suning), so the two arrays
     * must keep the same length and order. childFragmentManager is used because these pages are
     * nested inside this fragment.
     */
    private fun initFragment() {
        mTitle =
                arrayOf("淘宝", "拼多多", "京东","苏宁易购")
        val mFragments =
                arrayOf<Fragment>(
                        TaoBaoFragment.newInstance(null),
                        PddFragment.newInstance(null),
                        JingDongFragment.newInstance(null),
                        SNFragment.newInstance(null)
                )
        // The local mFragments shadows the property, so this line is what actually stores the
        // array in the field.
        this.mFragments = mFragments
        //初始化Adapter，传入Fragment
        this.fragmentPagerAdapter = CustomFragmentPagerAdapter(mFragments,childFragmentManager)
        svp_bottom.adapter = this.fragmentPagerAdapter
        ctl.setViewPager(svp_bottom,mTitle)
        //设置缓存页面，当前页两边各 3 个页面
        svp_bottom.offscreenPageLimit = 3
        svp_bottom.setScroll(false)
        svp_bottom.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }
}
