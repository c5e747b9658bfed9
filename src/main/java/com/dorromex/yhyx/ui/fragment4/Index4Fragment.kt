/*
 * Drives the profile screen: it fills the avatar, nickname, invite code and counts from a
 * UserBean, and sends each tap to another activity. Requests go to an Index4Present, which
 * getMPresenter creates and attaches. Its replies come back through getUserInfo and
 * tbAuthCodeRequest, and every failure lands in onError. User info is requested again on each
 * onResume, on each pull to refresh, and when an event with code 102 arrives on the event bus. The
 * bus is registered in initAll and unregistered in onDestroy, and initAll first shows the user
 * cached on MyApplication until a reply arrives.
 */
package com.dorromex.yhyx.ui.fragment4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.demo.GeneralLoadFragmentActivity
import com.dorromex.yhyx.ui.fragment4.card.CardActivity
import com.dorromex.yhyx.ui.fragment4.invitefriends.InviteFriendsActivity
import com.dorromex.yhyx.ui.fragment4.myarticle.MyArticleActivity
import com.dorromex.yhyx.ui.fragment4.mycollection.MyCollectionActivity
import com.dorromex.yhyx.ui.fragment4.myfans.MyFansActivity
import com.dorromex.yhyx.ui.fragment4.myinfo.MyInfoActivity
import com.dorromex.yhyx.ui.fragment4.myorder.MyOrderActivity
import com.dorromex.yhyx.ui.fragment4.myprofit.MyProfitActivity
import com.dorromex.yhyx.ui.fragment4.myteam.MyTeamActivity
import com.dorromex.yhyx.ui.fragment4.service.ServiceActivity
import com.dorromex.yhyx.ui.fragment4.setting.SettingActivity
import com.dorromex.yhyx.ui.fragment4.vipupgrade.VipUpgradeActivity
import com.dorromex.yhyx.ui.fragment4.wallet.WalletActivity
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

import kotlinx.android.synthetic.main.fragment_index4.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class Index4Fragment : BaseFragment<Index4Contract.Present>(), Index4Contract.View {

    companion object {
        /**
         * The bundle is stored as the fragment's arguments unchanged, so the framework can hand it
         * back when it recreates the fragment; a null bundle leaves it with none.
         */
        fun newInstance(args: Bundle?): Index4Fragment {
            val fragment: Index4Fragment = Index4Fragment();
            fragment.arguments = args;
            return fragment;
        };
    }

    /**
     * Each call builds a fresh Index4Present and attaches this fragment, so the presenter's
     * results reach the View methods below.
     */
    override fun getMPresenter(): Index4Contract.Present {
        var present = Index4Present();
        present.attachView(this)
        return present;
    }

    /**
     * Fetches on every return to the screen, so values changed in the activities opened from here
     * show up; nothing is requested while mPresenter is null.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getUserInfo()
    }

    override fun getContext(): Context {
        return mContext;
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_index4;
    }

    override fun processLogic() {
    }

    override fun onEmpty() {
    }

    /**
     * Shared failure path for both presenter requests and for the missing-token case; it only
     * stops the spinner, so whatever data is already on screen stays.
     */
    override fun onError() {
        srl?.finishRefresh()
    }

    /**
     * The register here must stay paired with the unregister in onDestroy, or the bus keeps
     * delivering to a destroyed fragment; the cached user goes through getUserInfo, which also
     * calls setUser with it and finishRefresh with no refresh running.
     */
    override fun initAll() {
        EventBusUtils.register(this)
        // Pushes the title down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(tv_mine)
        var user2 = MyApplication.getInstance().user_2
        getUserInfo(user2)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)

    }

    override fun setListener() {
        // The spinner started by a pull is stopped in getUserInfo when the reply arrives, or in
        // onError when the request fails.
        srl?.setOnRefreshListener {
            mPresenter?.getUserInfo()
        }
        iv_message.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), GeneralLoadFragmentActivity::class.java, arrayOf("type" to 1))
        }
        iv_setting.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, arrayOf())
        }
        iv_my_info.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyInfoActivity::class.java, arrayOf())
        }
        ll_card.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), CardActivity::class.java, arrayOf())
        }
        ll_my_article.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyArticleActivity::class.java, arrayOf())
        }
        ll_my_collection.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyCollectionActivity::class.java, arrayOf())
        }
        ll_my_fans.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyFansActivity::class.java, arrayOf())
        }
        tv_wallet.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), WalletActivity::class.java, arrayOf())
        }
        // The page is picked by appending id=41 to the archivesInfo base URL, and the title extra
        // travels with it.
        tv_shop_in.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), WebViewActivity::class.java,
                    arrayOf("url" to UrlUtils().archivesInfo + "?id=41", "title" to "商家入驻"))
        }
        tv_my_team.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyTeamActivity::class.java, arrayOf())
        }
        tv_income.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyProfitActivity::class.java, arrayOf())
        }
        tv_invite_friends.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), InviteFriendsActivity::class.java, arrayOf())
        }
        // VipUpgradeActivity gets the same url and title extras as the page above, with id=8
        // instead.
        tv_vip_upgrade.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), VipUpgradeActivity::class.java,
                    arrayOf("url" to UrlUtils().archivesInfo + "?id=8", "title" to "等级晋升"))
        }
        tv_service_center.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), ServiceActivity::class.java, arrayOf())
        }


        // Only asks the presenter for the auth URL; the browser opens later in
        // tbAuthCodeRequest(OauthBean), once the reply arrives.
        tv_authorize.setOnClickListener {
            mPresenter?.tbAuthCodeRequest()
        }
        // All five order entries open MyOrderActivity and differ only in the index extra, 0
        // through 4, in the order listed here.
        tv_taobao.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyOrderActivity::class.java, arrayOf("index" to 0))
        }
        tv_jd.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyOrderActivity::class.java, arrayOf("index" to 1))
        }
        tv_pdd.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyOrderActivity::class.java, arrayOf("index" to 2))
        }
        tv_sn.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyOrderActivity::class.java, arrayOf("index" to 3))
        }
        tv_shop.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MyOrderActivity::class.java, arrayOf("index" to 4))
        }

        tv_copy.setOnClickListener {
            // Copies whatever the invite code view shows right now: the value from the last
            // getUserInfo that had userinfo, or the view's earlier text before that.
            ClipboardUtils.copyText(tv_invite_code.text.toString())
            ToastUtils.showShort("复制成功")
        }

    }

    /**
     * Receives either the server reply or the cached user and passes it to setUser even when it is
     * null. The views change only when both data and its userinfo are non-null; otherwise they
     * keep their previous values.
     */
    override fun getUserInfo(data: UserBean?) {
        srl?.finishRefresh()//结束刷新

        MyApplication.getInstance().setUser(data)
        if (data != null) {
            var userInfo = data.userinfo
            if (userInfo != null) {
                //头像
                ImageLoader.loadHead(mContext, riv, userInfo.avatar)
                //昵称
                tv_nickname.text = userInfo.nickname
                //邀请码
                tv_invite_code.text = userInfo.invite_code
                //作品数
                tv_works_count.text = userInfo.works_count
                //收藏数
                tv_collection_count.text = userInfo.collection_count
                //粉丝数
                tv_fans_count.text = userInfo.fans_count
                // is_leader equal to 1 shows cl_is_leader2 and hides cl_is_leader, and any other
                // value does the reverse, so exactly one of the two is visible.
                if (userInfo.is_leader == 1) {
                    cl_is_leader.visibility = View.GONE
                    cl_is_leader2.visibility = View.VISIBLE
                } else {
                    cl_is_leader.visibility = View.VISIBLE
                    cl_is_leader2.visibility = View.GONE
                }
            }
        }
    }

    override fun tbAuthCodeRequest(oauthBean: OauthBean?) {
        //使用自带浏览器打开授权页面
        val uri: Uri = Uri.parse(oauthBean?.url ?: return)
        // ACTION_VIEW lets the system choose an app for the URI; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Only events with code 102 trigger a refetch of the user info; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onReceiveEvent(messageEvent: EventBusUtils.EventMessage<*>) {
        //接收event事件
        if (messageEvent.code == 102) {
            mPresenter?.getUserInfo()
        }
    }
}
