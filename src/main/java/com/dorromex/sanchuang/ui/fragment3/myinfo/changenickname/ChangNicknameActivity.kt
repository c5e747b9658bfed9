/*
 * Lets the user edit a nickname that arrives in the "nickname" extra and hands the edited text
 * back to the caller as a RESULT_OK result under the same key. initAll sets up the title bar and
 * fills the field, and setListener wires up the back and save actions. An empty field shows a
 * toast and keeps the screen open.
 */
package com.dorromex.sanchuang.ui.fragment3.myinfo.changenickname

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.util.utilcode.ToastUtils

class ChangNicknameActivity : BaseActivity2() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_chang_nickname
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).setText("更改昵称")
        findViewById<TextView>(R.id.tv_right).setText("保存")
        findViewById<TextView>(R.id.tv_right).setVisibility(View.VISIBLE)
        findViewById<EditText>(R.id.et_nickname).setText(intent.getStringExtra("nickname"))
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener({
            onBackPressed()
        })
        findViewById<TextView>(R.id.tv_right).setOnClickListener({
            val nickname = findViewById<EditText>(R.id.et_nickname).text.toString()
            // Only a zero-length string is rejected here, so a nickname made only of spaces passes
            // and is returned.
            if (nickname.isEmpty()) {
                ToastUtils.showShort("请输入昵称")
            } else {
                // Leaving through iv_left never calls setResult, so the caller then gets
                // RESULT_CANCELED and no data.
                val intent = Intent()
                intent.putExtra("nickname", findViewById<EditText>(R.id.et_nickname).text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
}
