/*
 * Binds each shop row: the logo through ImageLoader, the name and vip_number into two text views,
 * and two labels that show only when is_commission or is_coupon equals 1.
 */
package com.dorromex.yhyx.ui.fragment2.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class ShopAdapter(data: List<ShopBean>):BaseQuickAdapter<ShopBean,BaseViewHolder>(R.layout.item_shop, data){
    override fun convert(helper: BaseViewHolder?, item: ShopBean?) {
        ImageLoader.loadHead(mContext,helper?.getView<ImageView>(R.id.iv_shop_head),item?.logo)
        helper?.setText(R.id.tv_shop_name,item?.name)
                ?.setText(R.id.tv_order_company,item?.vip_number)
        val tvCommission = helper?.getView<TextView>(R.id.tv_is_commission)
        val tvCoupon = helper?.getView<TextView>(R.id.tv_is_coupon)
        // Both branches set visibility because rows are recycled; a null item or any value other
        // than 1 hides the label with GONE.
        if (item?.is_commission==1){
            tvCommission?.visibility = View.VISIBLE
        }else{
            tvCommission?.visibility = View.GONE
        }
        if (item?.is_coupon==1){
            tvCoupon?.visibility = View.VISIBLE
        }else{
            tvCoupon?.visibility = View.GONE
        }
    }

}
