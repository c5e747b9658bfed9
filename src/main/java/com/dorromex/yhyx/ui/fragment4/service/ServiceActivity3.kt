/*
 * Shows a single image for the entry passed in the "title" extra. processLogic always requests
 * type 4 with page 0, and getList2 loads the first returned item's value into iv through
 * ImageLoader; the list, empty and error callbacks do nothing here.
 */
package com.dorromex.yhyx.ui.fragment4.service

import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.ImageLoader

import kotlinx.android.synthetic.main.activity_service3.*

class ServiceActivity3 : BaseActivity<ServiceContract.Present>(), ServiceContract.View {

    // Sent as the page parameter; it never changes in this screen.
    var p = 0

    override fun getList(mutableList: MutableList<String>?) {

    }

    override fun getList2(mutableList: MutableList<ServiceBean>?) {
        ImageLoader.loadImage(mContext, iv, mutableList!![0].value)
    }

    override fun getMPresenter(): ServiceContract.Present {
        return ServicePresent().apply { attachView(this@ServiceActivity3) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        tv_title.text = intent.getStringExtra("title")
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {
        mPresenter?.getList2(4, p)
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_service3
    }

}
