package com.dorromex.yhyx.ui.fragment0.notification

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.util.ImageLoader

class NewsDetailActivity : BaseActivity2() {
    override fun getLayoutRes(): Int = R.layout.activity_news_detail

    override fun processLogic() {
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text="消息详情"
        // Missing extras fall back to an empty string, so a missing photo hides the image and a
        // missing content shows blank text.
        val image = intent?.getStringExtra("photo")?:""
        val content = intent?.getStringExtra("content")?:""
        // An empty photo path collapses the image view instead of leaving an empty slot.
        if(image.isEmpty()){
            findViewById<ImageView>(R.id.iv).visibility=View.GONE
        }else{
            findViewById<ImageView>(R.id.iv).visibility=View.VISIBLE
        }
        ImageLoader.loadImageNoDefault(mContext,findViewById(R.id.iv),image)
        findViewById<TextView>(R.id.tv).text=content
    }

    override fun setListener() {
        // The title bar's back arrow acts like the system back button.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
    }
}
