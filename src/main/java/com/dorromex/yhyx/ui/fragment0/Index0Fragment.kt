/*
 * Home tab page. After the view exists it asks its presenter for the goods categories; the answer,
 * or an error, builds the tab strip ctl and the pager svp once, under the child fragment manager.
 * The header is pushed below the status bar, and the message entry sends users without a token to
 * login.
 */
package com.dorromex.yhyx.ui.fragment0

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity
import com.dorromex.yhyx.ui.fragment0.more.MoreFragment
import com.dorromex.yhyx.ui.fragment0.qrcode.ScanActivity
import com.dorromex.yhyx.ui.fragment0.search.SearchActivity
import com.dorromex.yhyx.ui.fragment0.selection.SelectionFragment
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.fragment_index0.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * Home tab: search, scan and message entries on top, then one page per category: "精选" first,
 * then the server's goods categories.
 */
class Index0Fragment : BaseFragment<Index0Contract.Present>(), Index0Contract.View {

    companion object {
        /**
         * The bundle is stored as given, null included.
         */
        fun newInstance(args: Bundle?): Index0Fragment {
            val fragment = Index0Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    /**
     * Each call makes a new presenter and attaches this fragment, which hands the presenter the
     * context from getContext below.
     */
    override fun getMPresenter(): Index0Contract.Present = Index0Present().apply {
        attachView(this@Index0Fragment)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_index0

    /**
     * Returns the context stored in onAttach, which is set before the presenter attaches.
     */
    override fun getContext(): Context = mContext

    override fun initAll() {
        // Top padding equal to the status bar height keeps the header clear of it.
        ll_top.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun setListener() {
        ll_search.setOnClickListener {
            startActivity<SearchActivity>()
        }
        tv_scan.setOnClickListener {
            startActivity<ScanActivity>()
        }
        fl_message.setOnClickListener {
            // A null or empty token counts as signed out; otherwise the type 1 page of
            // GeneralLoadFragmentActivity opens.
            if (MyApplication.getInstance().token.isNullOrEmpty()) {
                startActivity<LoginActivity>()
            } else {
                startActivity<GeneralLoadFragmentActivity>("type" to 1)
            }
        }
    }

    override fun processLogic() {
        mPresenter?.getCategoryList()
    }

    /**
     * Builds the pages once: "精选" and one MoreFragment per category, whose id is its goods type.
     */
    override fun getCategoryList(mutableList: MutableList<CategoryBean>?) {
        // Once the adapter is set, later answers leave the tabs as they are, for example an error
        // after a success or a repeated request.
        if (adapter != null) return
        val titles = arrayListOf("精选")
        val fragments = arrayListOf<Fragment>(SelectionFragment.newInstance(null))
        mutableList?.forEach {
            titles.add(it.name ?: "")
            fragments.add(MoreFragment.newInstance(Bundle().apply {
                // A missing or non-numeric id becomes type 0; id "12" gives type 12.
                putInt("type", it.id?.toIntOrNull() ?: 0)
                putString("platform_type", "")
            }))
        }
        mTitle = titles.toTypedArray()
        mFragments = fragments.toTypedArray()
        // Uses childFragmentManager because these pages are nested inside this fragment.
        adapter = CustomFragmentPagerAdapter(mFragments, childFragmentManager)
        svp.adapter = adapter
        svp.offscreenPageLimit = 1
        ctl.setViewPager(svp, titles.toTypedArray())
    }

    override fun onEmpty() {
    }

    /**
     * Without categories the home still shows "精选".
     */
    override fun onError() {
        getCategoryList(null)
    }
}
