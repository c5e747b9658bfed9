/*
 * Binds item_vip_upgrade rows to VipUpgradeBean items, but convert sets nothing, so each row keeps
 * the layout's defaults.
 */
package com.dorromex.yhyx.ui.fragment4.vipupgrade

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class VipUpgradeAdapter(data: MutableList<VipUpgradeBean>) :
    BaseQuickAdapter<VipUpgradeBean, BaseViewHolder>(
        R.layout.item_vip_upgrade,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: VipUpgradeBean?) {
    }
}
