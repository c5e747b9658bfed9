/*
 * Lets the user type a keyword, pick one of four platforms through tabs, and open that platform's
 * result screen, while keeping a keyword history in shared preferences. initFragment builds one
 * pager page per platform, and a page listener keeps the type field in step with the selected tab;
 * the search button reads that field to choose the result activity. saveHistory stores keywords
 * oldest first, and searchHistory, run from onResume, shows them reversed so the newest comes
 * first. processLogic opens the keyboard and asks a presenter for hot keywords, which come back
 * through hotSearch and fill the second tag list.
 */
package com.dorromex.yhyx.ui.fragment0.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJDSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.search.ClassPddSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_sn.ClassSNSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbSearchResultActivity
import com.dorromex.yhyx.util.SharedPrefsStrListUtil
import com.dorromex.yhyx.util.utilcode.KeyboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import com.dorromex.yhyx.widget.search.OnItemClick

import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : BaseActivity<SearchContract.Present>(), SearchContract.View {

    /**
     * Platform code sent to the result screens. It starts at 1 to match the first tab and is
     * changed only by onPageSelected.
     */
    private var type = 1
    private lateinit var mTitle: Array<String>
    private lateinit var mFragments: Array<androidx.fragment.app.Fragment>
    private lateinit var fragmentPagerAdapter: CustomFragmentPagerAdapter
    override fun getLayoutRes(): Int {
        return R.layout.activity_search
    }

    override fun initAll() {

        ctl.visibility = View.VISIBLE

        initFragment()

        onTextChangedListener()

    }

    /**
     * Each call builds a new SearchPresent attached to this activity, so the call in processLogic
     * gets a fresh presenter rather than a stored one.
     */
    override fun getMPresenter(): SearchContract.Present {
        val present = SearchPresent()
        present.attachView(this)
        return present
    }

    override fun setListener() {

        iv_back.setOnClickListener { onBackPressed() }
        tv_search.setOnClickListener {

            val keyWord = et_search_content.text.toString()
            // An empty keyword only shows a toast: no result screen is opened and nothing is added
            // to history.
            if (keyWord.isEmpty()) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            }
            //搜索平台(1:淘宝,2:京东,3:拼多多,4:苏宁易购)
            if (type == 1) {
                startActivity<ClassTbSearchResultActivity>("type" to 1, "keyword" to keyWord)
            } else if (type == 2) {
                val keyWords = et_search_content.text.toString()
                startActivity<ClassJDSearchResultActivity>("type" to 2, "keyword" to keyWords)
            } else if (type == 3) {
                startActivity<ClassPddSearchResultActivity>("type" to 3, "keyword" to keyWord)
            } else if (type == 4) {
                startActivity<ClassSNSearchResultActivity>("type" to 4, "keyword" to keyWord)
            }
            // History is saved after the result screen is started, for every nonempty keyword, and
            // onResume shows it when the user comes back.
            saveHistory(keyWord)
        }
        iv_search_clear.setOnClickListener {
            // Setting empty text fires onTextChanged, which hides this clear icon again.
            et_search_content.setText("")
        }
        iv_del.setOnClickListener {
            // The tags are hidden here at once, because they are only rebuilt from the stored list
            // in onResume.
            SharedPrefsStrListUtil.clear(mContext)
            search_tips.visibility = View.GONE
        }

    }

    override fun processLogic() {

        showSoftInput()

        getMPresenter()?.hotSearch()

    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun getContext(): Context {
        return mContext
    }

    private fun showSoftInput() {
        // The keyboard request is posted to run 123 ms later rather than being called directly.
        Handler().postDelayed(Runnable {
            KeyboardUtils.showSoftInput(et_search_content)
        }, 123)
    }

    private fun initFragment() {

        // Titles and fragments share one order, but the type codes do not follow it: the second
        // tab carries type 3 and the third carries type 2.
        mTitle = arrayOf("淘宝", "拼多多", "京东", "苏宁易购")
        val fragmentTb = SearchFragment.newInstance(
                Bundle().apply {
                    putInt("type", 1)
                }
        )

        val fragmentPdd = SearchFragment.newInstance(
                Bundle().apply {
                    putInt("type", 3)
                }
        )
        val fragmentJd = SearchFragment.newInstance(
                Bundle().apply {
                    putInt("type", 2)
                }
        )

        val fragmentSn = SearchFragment.newInstance(
                Bundle().apply {
                    putInt("type", 4)
                }
        )

        mFragments = arrayOf(fragmentTb, fragmentPdd, fragmentJd, fragmentSn)
        fragmentPagerAdapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)

        sp_main.adapter = fragmentPagerAdapter
        ctl.setViewPager(sp_main, mTitle)
        sp_main.offscreenPageLimit = 1
        sp_main.setScroll(false)
        sp_main.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Maps tab position to platform code in the same order as mFragments: 0 gives 1, 1
            // gives 3, 2 gives 2 and 3 gives 4. Choosing the third tab, for example, sets type 2,
            // so a search then opens ClassJDSearchResultActivity.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    type = 1
                } else if (position == 1) {
                    type = 3
                } else if (position == 2) {
                    type = 2
                } else if (position == 3) {
                    type = 4
                }
            }

        })
    }

    /**
     * Runs again on return from a result screen, so a keyword saved there shows at once. The
     * history tags are shown again only when the history is not empty.
     */
    override fun onResume() {
        super.onResume()
        search_tips.visibility = View.VISIBLE
        searchHistory()
    }

    private fun searchHistory() {
        // The list is stored oldest first, so reversing it puts the latest search first: stored
        // [a, b, c] shows as c, b, a.
        val strListValue = SharedPrefsStrListUtil.getStrListValue(mContext, "search_history").reversed()
        val historyItems = strListValue.toTypedArray()
        // An empty history hides the tags and leaves ll_search_history with whatever visibility
        // it already has.
        if (historyItems.isNotEmpty()) {
            ll_search_history.visibility = View.VISIBLE
            search_tips.initViews(historyItems, object : OnItemClick {
                override fun onClick(position: Int) {
                    // The position indexes the same reversed array passed to initViews, so the
                    // tapped tag's keyword fills the box with the cursor at its end.
                    val keyWords = historyItems[position]
                    et_search_content.setText(keyWords)
                    et_search_content.setSelection(keyWords.length)
                }
            })
        } else {
            search_tips.visibility = View.GONE
        }
    }

    private fun searchHot() {
        // A fixed keyword list. Tapping a tag copies its keyword into the search box and moves the
        // cursor to the end of it.
        val items = arrayOf("视频", "动画", "音乐", "猜你喜欢", "最近热门", "影院", "游戏", "好得多")
        search_tips_hot.initViews(items, object : OnItemClick {
            override fun onClick(position: Int) {
                val keyWords = items[position]
                et_search_content.setText(keyWords)
                if (items.isNotEmpty()) et_search_content.setSelection(keyWords.length)
            }
        })
    }

    /**
     * A null list from the presenter gives an empty items list, so the hot tags are built with no
     * entries.
     */
    override fun hotSearch(mutableList: MutableList<HotSearchBean>?) {
        val items = ArrayList<String>()
        mutableList?.forEach {
            items.add(it.keyword)
        }
        search_tips_hot.initViews(items.toTypedArray(), object : OnItemClick {
            override fun onClick(position: Int) {
                val keyWords = items[position]
                et_search_content.setText(keyWords)
                if (items.isNotEmpty()) et_search_content.setSelection(keyWords.length)
            }
        })
    }

    private fun onTextChangedListener() {
        // Sets the clear icon from any text already present before the watcher is attached. After
        // that, each edit shows the icon for nonempty text and hides it for empty text.
        val text = et_search_content.text
        if (text == null || text.isEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 == null || p0.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun saveHistory(content: String) {
        // The keyboard is hidden before the list is read and written back.
        KeyboardUtils.hideSoftInput(this)
        val strListValue = SharedPrefsStrListUtil.getStrListValue(mContext, "search_history").toMutableList()
        // Move an existing keyword to the end so it becomes the most recent entry
        if (strListValue.contains(content)) {
            strListValue.remove(content)
            strListValue.add(content)
        } else {
            strListValue.add(content)
        }
        strListValue.toList()
        // The whole list is written back. Searching a when [a, b, c] is stored saves [b, c, a], so
        // a repeated search does not add a second copy.
        SharedPrefsStrListUtil.putStrListValue(mContext, "search_history", strListValue)
    }
}
