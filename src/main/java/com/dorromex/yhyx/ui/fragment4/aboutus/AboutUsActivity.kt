/*
 * Shows a static about-us screen from its layout, setting only the title text to 关于我们; its
 * listener and logic hooks do nothing.
 */
package com.dorromex.yhyx.ui.fragment4.aboutus

import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2

class AboutUsActivity : BaseActivity2() {

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "关于我们"


    }

    override fun setListener() {

    }

    override fun processLogic() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_about_us
    }

}
