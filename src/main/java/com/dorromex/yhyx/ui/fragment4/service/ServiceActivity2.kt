/*
 * Shows two contact values for the entry named by the "title" extra and lets each be copied to the
 * clipboard. initAll stores the title, processLogic maps it to request type 1 to 4 through
 * getList2, and the result fills tv_wx and tv_qq.
 */
package com.dorromex.yhyx.ui.fragment4.service

import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.utilcode.ClipboardUtils

import kotlinx.android.synthetic.main.activity_service2.*

class ServiceActivity2 : BaseActivity<ServiceContract.Present>(), ServiceContract.View {

    var p = 1

    var title = ""

    override fun getList(mutableList: MutableList<String>?) {

    }

    override fun getList2(mutableList: MutableList<ServiceBean>?) {
        // Expects at least two items: the first value goes to tv_wx, the second to tv_qq.
        tv_wx.text = mutableList!![0].value
        tv_qq.text = mutableList[1].value
    }

    override fun getMPresenter(): ServiceContract.Present {
        return ServicePresent().apply { attachView(this@ServiceActivity2) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        title = intent.getStringExtra("title")
        tv_title.text = title
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        btn_copy0.setOnClickListener {
            // Copies the text currently shown, whatever the response has set so far.
            ClipboardUtils.copyText(tv_wx.text.toString())
        }

        btn_copy1.setOnClickListener {
            ClipboardUtils.copyText(tv_qq.text.toString())
        }
    }

    override fun processLogic() {
        // Relies on title already being set by initAll; a title matching none of these sends no
        // request.
        when (title) {
            "一号客服" -> {
                mPresenter?.getList2(1, p)
            }
            "二号客服" -> {
                mPresenter?.getList2(2, p)
            }
            "三号客服" -> {
                mPresenter?.getList2(3, p)
            }
            "官方群" -> {
                mPresenter?.getList2(4, p)
            }
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_service2
    }
}
