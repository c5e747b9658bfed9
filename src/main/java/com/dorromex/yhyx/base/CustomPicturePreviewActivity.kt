/*
 * Reads the picture list and start index from the intent, gives a ViewPager one ImageView per
 * picture, and keeps a counter label in step with the selected page. The pager adapter makes each
 * page on demand and removes it when the pager drops it. Page changes reach the label through the
 * listener added in setListener.
 */
package com.dorromex.yhyx.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorromex.yhyx.R
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_custom_picture_preview.*

/**
 * Full-screen preview of pictures: "previewSelectList" (ArrayList<LocalMedia>) swiped in a
 * ViewPager, opened at "position". Tapping a picture closes the preview.
 */
class CustomPicturePreviewActivity : BaseActivity2() {
    private var list: List<LocalMedia> = arrayListOf()
    private var position = 0

    override fun getLayoutRes(): Int = R.layout.activity_custom_picture_preview

    @Suppress("UNCHECKED_CAST")
    override fun initAll() {
        // A missing or wrongly typed extra gives an empty list, which means no pages and a blank
        // label.
        list = (intent.getSerializableExtra("previewSelectList") as? List<LocalMedia>) ?: arrayListOf()
        position = intent.getIntExtra("position", 0)
        vp.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            // instantiateItem returns the ImageView itself as the page's key, so an identity check
            // is the whole test.
            override fun isViewFromObject(view: View, any: Any): Boolean = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(mContext)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // Loads the picture's path; a failed load shows default_image.
                Glide.with(mContext)
                        .load(list[position].path)
                        .apply(RequestOptions().error(R.drawable.default_image))
                        .into(imageView)
                imageView.setOnClickListener { finish() }
                // Filled to the pager's size so FIT_CENTER scales the picture to it.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        // The page listener is added only later in setListener, so the label for the first page is
        // set by hand on the next line.
        vp.currentItem = position
        showIndex(position)
    }

    override fun setListener() {
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
    }

    override fun processLogic() {
    }

    private fun showIndex(position: Int) {
        // The count is 1-based: index 2 of a list of 5 reads "3/5".
        tv_index.text = if (list.isEmpty()) "" else "${position + 1}/${list.size}"
    }
}
