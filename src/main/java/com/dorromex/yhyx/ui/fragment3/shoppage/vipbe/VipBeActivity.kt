/*
 * Shows a shop's membership card and leads on to the recharge screen. The shop id arrives as an
 * intent extra in initAll, and processLogic asks the presenter for that shop's info. The presenter
 * then calls back into shopInfo to fill the card views. The submit button passes the same shop_id
 * on to VipBePayActivity, so initAll must run before either use.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbe

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay.VipBePayActivity
import com.dorromex.yhyx.util.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

import org.jetbrains.anko.startActivity

class VipBeActivity : BaseActivity<VipBeContract.Present>(),VipBeContract.View{
    override fun getContext(): Context {
        return getMContext()

    }

    /**
     * Empty until initAll reads the "shop_id" extra; both the info request and the recharge screen
     * rely on it.
     */
    var shop_id=""

    override fun initAll() {
        shop_id=intent.getStringExtra("shop_id")
    }

    override fun processLogic() {
        mPresenter?.shopInfo(shop_id)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
        findViewById<Button>(R.id.tv_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity<VipBePayActivity>("shop_id" to shop_id)
            }
        })
    }

    override fun getMPresenter(): VipBeContract.Present {
        // Attaching this activity as the view is what lets the presenter's result reach shopInfo
        // below.
        return VipBePresent().apply { attachView(this@VipBeActivity) }
    }

    override fun shopInfo(bean: ShopBean?) {
        // The scroll view is made visible here, so its content appears only after a successful
        // response; onError leaves it as the layout set it.
        findViewById<ScrollView>(R.id.sv).visibility=View.VISIBLE
        ImageLoader.loadImageNoDefault(mContext, findViewById<ImageView>(R.id.iv_bg), bean?.vip_card_bg)
        ImageLoader.loadHead(mContext, findViewById<RoundedImageView>(R.id.riv), bean?.logo)
        ImageLoader.loadHead(mContext, findViewById<RoundedImageView>(R.id.riv2), bean?.logo)
        findViewById<TextView>(R.id.tv_name).text="${bean?.name}会员"
        findViewById<TextView>(R.id.tv_name2).text="${bean?.name}会员"
        // Builds the offer line from two amounts, e.g. recharge_amount 100 and available_amount
        // 120 give 充￥100得￥120.
        findViewById<TextView>(R.id.tv_content).text="充￥${bean?.recharge_amount}得￥${bean?.available_amount}"
        findViewById<TextView>(R.id.tv_des).text=bean?.content
        findViewById<TextView>(R.id.tv_vip_num).text=bean?.vip_number
        // Values 1 and 2 swap color_3d3731 and color_fff4e5 between the two labels and the button,
        // each with its own button background; any other value or a null bean keeps the layout's
        // colors.
        when(bean?.vip_card_font_color){
            2 ->{
                findViewById<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.color_3d3731))
                findViewById<TextView>(R.id.tv_content).setTextColor(mContext.resources.getColor(R.color.color_3d3731))
                findViewById<Button>(R.id.tv_submit).setTextColor(mContext.resources.getColor(R.color.color_fff4e5))
                findViewById<Button>(R.id.tv_submit).setBackgroundResource(R.drawable.bg_3d3731)
            }
            1 ->{
                findViewById<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.color_fff4e5))
                findViewById<TextView>(R.id.tv_content).setTextColor(mContext.resources.getColor(R.color.color_fff4e5))
                findViewById<Button>(R.id.tv_submit).setTextColor(mContext.resources.getColor(R.color.color_3d3731))
                findViewById<Button>(R.id.tv_submit).setBackgroundResource(R.drawable.bg_r99_fff4e5)
            }
        }
    }




    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_vip_be
    }

}
