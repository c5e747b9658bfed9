/*
 * Shows the member upgrade screen. Setup fills the header with the stored user's avatar and
 * nickname and asks the presenter for upgrade data, which comes back through memberUpgrade. That
 * callback picks one of two blocks from is_leader, writes four counts as text, and sets three
 * progress bars against one shared promotion target.
 */
package com.dorromex.yhyx.ui.fragment4.vipupgrade

import android.content.Context
import android.view.View

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.ImageLoader
import kotlinx.android.synthetic.main.activity_vip_upgrade.*

class VipUpgradeActivity : BaseActivity<VipUpgradeContract.Present>(), VipUpgradeContract.View {
    override fun getMPresenter(): VipUpgradeContract.Present {
        // The presenter is bound to this activity before it is returned, so its replies land in
        // memberUpgrade and onError here.
        return VipUpgradePresent().apply { attachView(this@VipUpgradeActivity) }
    }

    override fun initAll() {
        var userinfo = MyApplication.getInstance().user_2.userinfo
        ImageLoader.loadHead(mContext, riv, userinfo?.avatar)
        tv_name.text = userinfo.nickname
        // The reply arrives later through memberUpgrade, after the header is already set.
        mPresenter?.memberUpgrade()
    }

    override fun getLayoutRes(): Int = R.layout.activity_vip_upgrade

    override fun processLogic() {
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onEmpty() {
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onError() {
    }

    override fun memberUpgrade(vipUpgradeBean: VipUpgradeBean?) {
        // A null bean leaves the screen as it was.
        if (vipUpgradeBean != null) {
            // Only is_leader equal to 1 shows the second block; any other value shows the first.
            if (vipUpgradeBean.is_leader == 1) {
                cl_is_leader.visibility = View.GONE
                cl_is_leader2.visibility = View.VISIBLE
            } else {
                cl_is_leader.visibility = View.VISIBLE
                cl_is_leader2.visibility = View.GONE
            }
            tv0.text = vipUpgradeBean.subordinateNumber
            tv01.text = vipUpgradeBean.subordinateTotal
            tv1.text = vipUpgradeBean.downDownLevelNumber
            tv11.text = vipUpgradeBean.downDownLevelTotal
            // all three bars share the promotion target as their maximum
            pb?.let {
                // A missing promotion gives a maximum of 0; for example promotion "10" with
                // subordinateNumber "4" shows pb at 4 of 10.
                it.max = if (vipUpgradeBean?.promotion != null) vipUpgradeBean?.promotion!!.toInt() else 0
            }
            pb0?.let {
                it.max = if (vipUpgradeBean?.promotion != null) vipUpgradeBean?.promotion!!.toInt() else 0
            }
            pb1?.let {
                it.max = if (vipUpgradeBean?.promotion != null) vipUpgradeBean?.promotion!!.toInt() else 0
            }

            // pb and pb0 both show the direct subordinate count, pb1 shows downDownLevelNumber,
            // and a missing count gives 0.
            pb?.let {
                it.progress = if (vipUpgradeBean?.subordinateNumber != null) vipUpgradeBean?.subordinateNumber!!.toInt() else 0
            }
            pb0?.let {
                it.progress = if (vipUpgradeBean?.subordinateNumber != null) vipUpgradeBean?.subordinateNumber!!.toInt() else 0
            }
            pb1?.let {
                it.progress = if (vipUpgradeBean?.downDownLevelNumber != null) vipUpgradeBean?.downDownLevelNumber!!.toInt() else 0
            }
        }
    }
}
