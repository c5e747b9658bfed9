/*
 * Runs a QR code scanner and acts on what it reads. The camera starts in onStart, stops in onStop
 * and is released in onDestroy, so scanning is live only while the screen is visible. A successful
 * scan vibrates and parses the text as JSON. A "shop" code opens food ordering for its shop, then
 * the scanner closes. Text that fails to parse is shown as a toast, and the screen also closes.
 * Brightness callbacks add or remove a hint line in the scan box tip.
 */
package com.dorromex.yhyx.ui.fragment0.qrcode

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.OrderingFoodSystemActivity
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

import kotlinx.android.synthetic.main.activity_scan.*
import org.jetbrains.anko.startActivityForResult

class ScanActivity : AppCompatActivity(), QRCodeView.Delegate {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        //透明状态栏
        BarUtils.setStatusBarAlpha(this, 0)
        //状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(rl_top)
        zxingview.setDelegate(this) //设置为代理类

        iv_left.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // The camera must be open before spotting starts, so this order matters. Running both in
        // onStart lets scanning resume when the user comes back from the background.
        zxingview.startCamera()
        zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is released before the superclass stops the activity, so it is not held while
        // the screen is hidden.
        zxingview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zxingview.onDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String) {
        vibrate()
        try {
            // If the text is not a JSON object, or a shop payload has no "data" object, this block
            // throws and control jumps to the catch.
            var obj = JSON.parseObject(result)
            // Only the "shop" type is handled. Any other type, or a missing one, falls through to
            // finish() with no feedback.
            when (obj.getString("type")) {
                "shop" -> {
                    // Expects a payload shaped like {"type":"shop","data":{"shop_id":...}}. The
                    // shop_id string is passed on as an extra with request code 1.
                    startActivityForResult<OrderingFoodSystemActivity>(1,"shop_id" to obj.getJSONObject("data").getString("shop_id"))
                }

            }
            finish()
        } catch (e: Exception) {
            // The raw scanned text is shown, so the user still sees what a non-JSON code contains.
            ToastUtils.showShort(result)
            finish()
            e.printStackTrace()
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        var tipText = zxingview.getScanBoxView().getTipText();
        var ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Dark callbacks can repeat, and this check keeps the hint from being appended twice.
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's index drops the hint and anything after it. A tip "A"
                // becomes "A" plus the hint when dark, then "A" again when bright.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showLong("打开相机出错")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting restarts after any result comes back, because a scan that succeeded stopped
        // detection.
        zxingview.startSpotAndShowRect()
    }
}
