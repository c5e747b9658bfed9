/*
 * Hosts the app's five-tab main screen, pairing a ViewPager of five fragments with five tab
 * buttons. Tabs other than the first need a login token; without one, the login screen opens
 * instead. initAll reads the starting tab from the intent, builds tabs and then pages, shows that
 * tab and checks for a newer app version, and onNewIntent repeats the tab choice for a reused
 * activity. Unread counts are requested on resume, on tab 0 or 4 and on a type-4 RefreshEvent, and
 * come back through notice(), which toggles a badge image in the first and fifth pages.
 */
package com.dorromex.yhyx.ui.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.Index0Fragment
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean
import com.dorromex.yhyx.ui.fragment1.Index1Fragment
import com.dorromex.yhyx.ui.fragment2.Index2Fragment
import com.dorromex.yhyx.ui.fragment3.Index3Fragment
import com.dorromex.yhyx.ui.fragment4.Index4Fragment
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.RefreshEvent
import com.dorromex.yhyx.util.utilcode.AppUtils
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import com.dorromex.yhyx.widget.DialogSearch
import com.dorromex.yhyx.widget.NativeTabButton

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity<MainContract.Present>(), MainContract.View {
    /**
     * Tab buttons in page order; position i here, in title, checkImage and unCheckImage all
     * describe the same tab, so the arrays must keep equal length.
     */
    private lateinit var mTabButtons: Array<NativeTabButton>
    private lateinit var title: Array<String>
    private lateinit var mFragments: Array<Fragment>
    private lateinit var adapter: CustomFragmentPagerAdapter
    private val checkImage = intArrayOf(
        R.drawable.tabbar_icon_home_s,
        R.drawable.tabbar_icon_rx_s,
        R.drawable.tabbar_icon_hxx_s,
        R.drawable.tabbar_icon_xd_s,
        R.drawable.tabbar_icon_me_s
    )
    private val unCheckImage = intArrayOf(
        R.drawable.tabbar_icon_home_n,
        R.drawable.tabbar_icon_rx_n,
        R.drawable.tabbar_icon_hxx_n,
        R.drawable.tabbar_icon_xd_n,
        R.drawable.tabbar_icon_me_n
    )
    override fun getMPresenter(): MainContract.Present = MainPresent().also { it.attachView(this) }
    override fun getLayoutRes(): Int = R.layout.activity_main
    /**
     * Tab requested by the "index" extra of the launching or newest intent; 0 when the intent or
     * extra is absent.
     */
    var index = 0
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        index = intent?.getIntExtra("index", 0) ?: 0
        setFragmentShow(index)
    }
    override fun initAll() {
        index = intent?.getIntExtra("index", 0) ?: 0
        // Paired with unregister in onDestroy; the @Subscribe handlers below only receive events
        // while registered.
        EventBusUtils.register(this)
        BarUtils.setStatusBarAlpha(this, 0)
        BarUtils.setAndroidNativeLightStatusBar(this, true)
        // Titles must exist before initTab, and tabs must exist before initFragment and
        // setFragmentShow, because both read mTabButtons.
        title = arrayOf(
            getString(R.string.main_tab0), getString(R.string.main_tab1),
            getString(R.string.main_tab2), getString(R.string.main_tab3), getString(R.string.main_tab4)
        )
        initTab()
        initFragment()
        setFragmentShow(index)
        getBanben()
    }
    override fun processLogic() {
    }
    override fun setListener() {
    }
    override fun onEmpty() {
    }
    override fun onError() {
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
    override fun getContext(): Context = mContext
    override fun notice(notificationBean: NotificationBean?) {
        // A null bean leaves the badges unchanged, and any exception, such as requireView before a
        // page's view exists, is swallowed so a late response cannot crash the screen.
        try {
            if (notificationBean != null) {
                if (notificationBean.notice_counts > 0) {
                    (mFragments[0] as Index0Fragment).requireView().findViewById<ImageView>(R.id.iv0).visibility = View.VISIBLE
                    (mFragments[4] as Index4Fragment).requireView().findViewById<ImageView>(R.id.iv0).visibility = View.VISIBLE
                } else {
                    (mFragments[0] as Index0Fragment).requireView().findViewById<ImageView>(R.id.iv0).visibility = View.GONE
                    (mFragments[4] as Index4Fragment).requireView().findViewById<ImageView>(R.id.iv0).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }
    //选项卡
    fun initTab() {
        // Uses the synthetic view references from activity_main; this array order defines tab
        // indices 0 to 4.
        mTabButtons = arrayOf(tab0, tab1, tab2, tab3, tab4)
        for (i in mTabButtons.indices) {
            mTabButtons[i].title = title[i]
            mTabButtons[i].index = i
            mTabButtons[i].setSelectedImage(resources.getDrawable(checkImage[i]))
            mTabButtons[i].setUnselectedImage(resources.getDrawable(unCheckImage[i]))
        }
    }
    //页面及切换监听
    fun initFragment() {
        // Page positions follow this array order, so position 2 shows Index3Fragment and position
        // 3 shows Index2Fragment; tabs match pages by position, not by fragment name.
        mFragments = arrayOf(
            Index0Fragment.newInstance(null),
            Index1Fragment.newInstance(null),
            Index3Fragment.newInstance(null),
            Index2Fragment.newInstance(null),
            Index4Fragment.newInstance(null)
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        sp_main.adapter = adapter
        // Keeps every other page alive, so all five fragments keep their views and notice() can
        // reach fragments 0 and 4 from any tab.
        sp_main.offscreenPageLimit = 5
        sp_main.setScroll(true)
        sp_main.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps tab highlighting in step when the user swipes, since swiping does not go
            // through setFragmentShow.
            override fun onPageSelected(position: Int) {
                for (ad in mTabButtons) {
                    ad.selectedButton = false
                }
                mTabButtons[position].selectedButton = true
            }

        })
    }

    fun setFragmentShow(index: Int) {
        // Tabs 1 to 4 need a token; without one, the login screen opens and the current page and
        // highlight stay as they were.
        if (index == 1 || index == 2 || index == 3 || index == 4) {
            if (MyApplication.getInstance().token.isNullOrEmpty()) {
                startActivity<LoginActivity>()
                return
            }

        }
        // Only the two pages that carry the badge trigger a fresh notice request.
        if (index == 0 || index == 4) {
            mPresenter.notice()
        }
        // Passing false switches pages without the scroll animation.
        sp_main.setCurrentItem(index, false)
        for (ad in mTabButtons) {
            ad.selectedButton = false
        }
        mTabButtons[index].selectedButton = true
    }

    /**
     * Time of the last back press that did not exit; starting at 0 means the first press always
     * shows the toast.
     */
    private var lastTime = 0L
    override fun onBackPressed() {
        // Example: a press at 10000 ms stores 10000; another at 12000 ms is 2000 ms later and
        // exits, while one at 14000 ms is 4000 ms later and restarts the window.
        if (System.currentTimeMillis() - lastTime < 3000) {
            super.onBackPressed()
        } else {
            lastTime = System.currentTimeMillis()
            ToastUtils.showShort("再按一次退出")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            // Code 100 hands off to the application's reLogin; other codes are ignored.
            100 -> MyApplication.getInstance().reLogin()
        }
    }

    /** A push (MyReceiver, type 4) asks for the unread counts again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        if (event.type == 4) mPresenter.notice()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badges each time the screen returns to the front.
        mPresenter.notice()
        // After 200 ms, non-empty clipboard text opens a search dialog with that text; the
        // clipboard is then overwritten so the same text does not reopen the dialog on the next
        // resume.
        Handler().postDelayed({
            if (!ClipboardUtils.getText().isNullOrEmpty()) {
                DialogSearch(mContext, ClipboardUtils.getText().toString()) { }.show()
                ClipboardUtils.copyText("")
            }
        }, 200)


    }

    /**
     * Asks the server for the latest Android version and, on the UI thread, starts the update
     * download dialog when that version is newer than the installed one.
     */
    fun getBanben() {
        Net.post(
            mContext,
            UrlUtils().getAndroidVersion,
            emptyMap(),
            object : Net.Callback() {
                override fun onSuccess(t: Any?) {
                    runOnUiThread {
                        val bean = t?.let { JSON.parseObject(JSON.toJSONString(it), VersionBean::class.java) }
                        // A null response or missing field counts as version 0; for example,
                        // server 12 against installed 11 shows the dialog, while 11 against 11
                        // does not.
                        if ((bean?.android_version ?: 0) > AppUtils.getAppVersionCode()) {
                            AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                    UIData.create().setTitle("更新提示").setContent(bean?.android_update_content ?: "")
                                        .setDownloadUrl(bean?.download_link ?: "")
                                )
                                .setForceRedownload(true)
                                .executeMission(mContext);
                        }
                    }
                }

                // Failures are ignored, so the version check simply does nothing on this launch.
                override fun onError(apiException: Throwable?) {
                }
            }
        )
    }
}
