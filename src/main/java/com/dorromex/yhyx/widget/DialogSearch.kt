/*
 * Shows a centred dialog that lets the user pick one of four shopping platforms and search it for
 * the given keyword. The platform labels set `index` and relabel the search button. Tapping the
 * search area reads `index`, which starts at 1 and is the only state the listeners share. For 1,
 * the keyword goes to the analysisTkl endpoint and the returned goodsId opens a detail screen. For
 * 2 to 4, a platform-specific result activity opens with the keyword.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.class_jd.ClassJDSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_pdd.search.ClassPddSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.class_sn.ClassSNSearchResultActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.main.AnalysisBean
import kotlinx.android.synthetic.main.dialog_search.*
import org.jetbrains.anko.internals.AnkoInternals

class DialogSearch(var mContext: Context, var keyword: String, var mActionListener: ((idx:Int) -> Unit)) : BaseDialog(mContext, R.style.custom_dialog) {
  // Selected platform: 1 Taobao, 2 JD, 3 Pinduoduo, 4 Suning
  var index = 1
  override fun processLogic() {}

  /**
   * The window attributes are changed after super.show(). Width is 80 percent of the display
   * width, so a 1080-pixel display gives 864 pixels, and height wraps the content.
   */
  override fun show() {
    super.show()
    val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = manager.defaultDisplay
    val lp = window.attributes
    lp.width = (display.width * 0.8).toInt()
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window.attributes = lp
    window.setGravity(Gravity.CENTER)
  }

  override fun getLayoutRes(): Int {
    return R.layout.dialog_search
  }

  override fun initLogic() {
    tv_keyword.text = "商品关键词：$keyword"
  }

  override fun setListener() {
    tv_tb.setOnClickListener {
      tv_search.text = "搜淘宝"
      index=1
    }
    tv_jd.setOnClickListener {
      tv_search.text = "搜京东"
      index=2
    }
    tv_pdd.setOnClickListener {
      tv_search.text = "搜拼多多"
      index=3
    }
    tv_sn.setOnClickListener {
      tv_search.text = "搜苏宁"
      index=4
    }
    // The dialog is dismissed before dispatching, so it closes whether or not the network request
    // later returns.
    cl_search.setOnClickListener {
      dismiss()
      when(index){
        1->{

          Net.post(mContext, UrlUtils().analysisTkl, mapOf("tkl" to keyword),object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
              // Turning the untyped result into JSON text and parsing it again lets fastjson bind
              // it to AnalysisBean. If parsing yields null, the ?. call passes a null goodsId.
              val analysisBean = JSON.parseObject(JSON.toJSONString(t), AnalysisBean::class.java)
              CommodityDetail2Activity().startCommodityDetailActivity(mContext,1,analysisBean?.goodsId)
            }

            override fun onError(apiException: Throwable?) {

            }
          })

        }
        2->{
          // The type extra repeats `index` (2 here, 3 and 4 below) and is sent with the keyword as
          // typed.
          AnkoInternals.internalStartActivity(mContext, ClassJDSearchResultActivity::class.java, arrayOf("type" to 2,"keyword" to keyword))
        }
        3->{
          AnkoInternals.internalStartActivity(mContext, ClassPddSearchResultActivity::class.java, arrayOf("type" to 3,"keyword" to keyword))
        }
        4->{
          AnkoInternals.internalStartActivity(mContext, ClassSNSearchResultActivity::class.java, arrayOf("type" to 4,"keyword" to keyword))
        }
      }
    }
  }
}
