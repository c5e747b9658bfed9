/*
 * Shows an invite-friends screen with a title, the current user's invite code with a copy button,
 * and a paged carousel of poster views. initAll fills in the code, sets the QR target and asks the
 * presenter for recommendations. The presenter answers through recommend, which builds one poster
 * per bean into viewList, and the anonymous PagerAdapter pages over that same list. Tapping a
 * poster opens an InviteFriendsCode dialog for its bean.
 */
package com.dorromex.yhyx.ui.fragment4.invitefriends

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.king.zxing.util.CodeUtils
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ImageUtils
import com.dorromex.yhyx.util.utilcode.SizeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.youth.banner.transformer.ZoomOutSlideTransformer

import me.relex.circleindicator.CircleIndicator

/**
 * <p>
 *     邀请好友
 */
class InviteFriendsActivity : BaseActivity<InviteFriendsContract.Present>(), InviteFriendsContract.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_invite_friends
    }

    /**
     * recommend appends posters here and the adapter reads pages from here by position, so
     * getCount always matches its size.
     */
    var viewList: MutableList<View> = ArrayList()
    override fun getMPresenter(): InviteFriendsContract.Present {
        return InviteFriendsPresent().apply {
            attachView(this@InviteFriendsActivity)
        }
    }

    override fun processLogic() {

    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "邀请好友"
        findViewById<TextView>(R.id.tv_code).text = MyApplication.getInstance().user_2.userinfo.invite_code

        // url has to be set before the presenter call, because every poster's QR code and dialog
        // read it.
        url = "http://download.example/app"

        mPresenter?.recommend()

    }

    var url = "";
    /**
     *     推荐二维码
     */
    override fun recommend(mutableList: MutableList<InviteFriendsBean>?) {
        mutableList?.let {
            // The ViewPager and indicator setup runs again for each bean, so with three beans the
            // adapter is assigned three times and the last pass sees the full list.
            for (i in 0..mutableList.size - 1) {
                val bean = mutableList[i];
                val view = layoutInflater.inflate(R.layout.activity_tui_jian_code, null);
                val iv = view.findViewById<ImageView>(R.id.iv);
                val tv_name = view.findViewById<TextView>(R.id.tv_name);
                val iv_code = view.findViewById<ImageView>(R.id.iv_code);
                val tv_code = view.findViewById<TextView>(R.id.tv_code);
                ImageLoader.loadImage(context, iv, bean.image);
                // The QR code encodes url at 300 pixels, with the logo drawable passed in as its
                // centre image.
                iv_code.setImageBitmap(CodeUtils.createQRCode(url, 300, ImageUtils.getBitmap(R.drawable.logo)));
                tv_name.text = MyApplication.getInstance().user_2.userinfo.nickname;
                tv_code.text = "邀请码：" + MyApplication.getInstance().user_2.userinfo.invite_code;

                viewList.add(view);
                findViewById<ViewPager>(R.id.vp).apply {
                    pageMargin = SizeUtils.dp2px(10f)
                    adapter = this@InviteFriendsActivity.adapter
                    // Keeps up to three pages on each side attached, so instantiateItem and
                    // destroyItem run less often while swiping.
                    offscreenPageLimit = 3
                }
                findViewById<ViewPager>(R.id.vp).setPageTransformer(true, ZoomOutSlideTransformer())
                findViewById<CircleIndicator>(R.id.ci).setViewPager(findViewById(R.id.vp));
                view.setOnClickListener {
                    InviteFriendsCode(context, bean, url) {

                    }.show()
                }
            }
        }


    }

    /**
     * Each page's key is its own view, so isViewFromObject is just an equality check between the
     * two.
     */
    var adapter: PagerAdapter = object : PagerAdapter() {
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 == arg1
        }

        override fun getCount(): Int {
            return viewList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Detaches the page from the pager but keeps it in viewList, so instantiateItem can
            // add the same view back later.
            container.removeView(viewList.get(position))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList.get(position));
            return viewList[position]
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Copies whatever tv_code shows, which is the invite code set in initAll.
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            var tv = findViewById<TextView>(R.id.tv_code);
            ClipboardUtils.copyText(tv.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }

    override fun getContext(): Context {
        return mContext;
    }

    /**
     * Neither an empty result nor an error changes the screen.
     */
    override fun onEmpty() {
    }

    override fun onError() {
    }
}
