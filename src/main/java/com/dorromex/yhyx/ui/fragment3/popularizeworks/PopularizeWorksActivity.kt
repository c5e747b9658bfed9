/*
 * Lets the user promote one of their works. The work arrives in the launching intent as "bean" or
 * is picked on SelectWorkActivity (request code 1), and the fee settings are fetched through the
 * presenter when the screen starts. The fields bean and promotionFeeBean hold that shared state,
 * and the submit handler reads both. On a valid submit the presenter creates an order, spreadAdd
 * opens the pay screen with request code 2, and a RESULT_OK from it finishes this screen.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.popularizeworkspay.PopularizeWorksPayActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork.SelectWorkActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork.SelectWorkBean
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ToastUtils

import kotlinx.android.synthetic.main.activity_popularize_works.*
import org.jetbrains.anko.startActivityForResult

/**
 * 推广作品
 */
class PopularizeWorksActivity : BaseActivity<PopularizeWorksContract.Present>(),PopularizeWorksContract.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_popularize_works
    }

    /**
     * The work being promoted; it is null until one comes from the intent or the picker, and
     * submit is refused while it is null or its id is empty.
     */
    var bean:SelectWorkBean?=null
    /**
     * Fee settings filled by promotionFee; while this is null, the budget floor checked on submit
     * falls back to 0.0.
     */
    var promotionFeeBean:PromotionFeeBean?=null

    // A new presenter is created and attached on every call
    override fun getMPresenter(): PopularizeWorksContract.Present {
        val present=PopularizeWorksPresent()
        present.attachView(this)
        return present
    }

    override fun processLogic() {
    }

    override fun initAll() {
        tv_title.text="推广作品"
        // A missing extra yields null here, which leaves the work name and cover unfilled.
        bean=intent?.getSerializableExtra("bean") as SelectWorkBean?
        if (bean!=null){
            tv_name.text=bean?.brief?:""
            ImageLoader.loadImage(mContext,iv, bean?.video_cover)
            iv.visibility=View.VISIBLE
        }
        // Fee settings load asynchronously; the result arrives in promotionFee below.
        mPresenter?.promotionFee()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        ll_select_work.setOnClickListener {
            // Passes the current work id, or null when none is chosen; the picked work comes back
            // in onActivityResult.
            startActivityForResult<SelectWorkActivity>(1,"id" to bean?.id)
        }
        tv_submit.setOnClickListener {
            if (bean==null||bean?.id.isNullOrEmpty()){
                ToastUtils.showShort("请选择作品")
                return@setOnClickListener
            }
            if (!rb0.isChecked&&!rb1.isChecked){
                ToastUtils.showShort("请选择推广方式")
                return@setOnClickListener
            }
            if (et_price.text.isNullOrEmpty()||et_price.text.toString().toDoubleOrNull()==null){
                ToastUtils.showShort("请输入推广预算")
                return@setOnClickListener
            }
            // With a minimum of 50.0, a budget of 30 is refused and the toast shows the minimum.
            // Before the fees load, the floor is 0.0, so only negative budgets fail.
            if (et_price.text.toString().toDouble()<(promotionFeeBean?.minimum?:0.0)){
                ToastUtils.showShort("推广预算${promotionFeeBean?.minimum}元起")
                return@setOnClickListener
            }
            // rb0 maps to type 1 and rb1 to type 2 in the request.
            val  type=if (rb0.isChecked){
                1
            }else if (rb1.isChecked){
                2
            }else{
                0
            }
            // The budget is sent as the raw text the user typed, not as the parsed number.
            mPresenter?.spreadAdd(bean?.id?:"",type,et_price.text.toString())
        }
        // Checking a method shows its unit price: click for rb0 and deal for rb1.
        rb0?.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked){
                tv_price_single.text=promotionFeeBean?.click
            }
        }
        rb1?.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked){
                tv_price_single.text=promotionFeeBean?.deal
            }
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

    override fun promotionFee(promotionFeeBean: PromotionFeeBean?) {
        this.promotionFeeBean=promotionFeeBean
        if (promotionFeeBean!=null){
            // When rb0 is not checked, including when neither button is checked, the deal price is
            // shown.
            if (rb0.isChecked){
                tv_price_single.text=promotionFeeBean?.click
            }else{
                tv_price_single.text=promotionFeeBean?.deal
            }
            et_price.hint="请输入(${promotionFeeBean?.minimum}元起)"
        }
    }

    /**
     * The created order goes to the pay screen; a paid result (request code 2) closes this one.
     */
    override fun spreadAdd(orderBean: OrderBean?) {
        startActivityForResult<PopularizeWorksPayActivity>(2, "order_no" to orderBean?.order_no, "order_id" to orderBean?.order_id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as when the user backs out, leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode==1){
                val serializableExtra=data?.getSerializableExtra("bean")
                // Replaces the current work only when the picker returned one.
                if (serializableExtra!=null){
                    bean=serializableExtra as SelectWorkBean
                    tv_name.text=bean?.brief?:""
                    ImageLoader.loadImage(mContext,iv, bean?.video_cover)
                    iv.visibility=View.VISIBLE
                }
            }else if (requestCode==2){
                finish()
            }
        }
    }
}
