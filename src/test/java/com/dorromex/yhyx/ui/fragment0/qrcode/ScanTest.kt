/*
 * Encodes a QR code into a PNG and puts its path in the system property qrcode.frame, which the
 * scanner reads as its camera picture. Each test sets this property before tapping tv_scan, then
 * waits for the screen that the scan result leads to. Native graphics mode is used so that the
 * bitmaps carry real pixels.
 */
package com.dorromex.yhyx.ui.fragment0.qrcode

import com.dorromex.yhyx.AppHost
import com.dorromex.yhyx.toast
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.OrderingFoodSystemActivity
import com.dorromex.yhyx.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** 扫一扫 reads a shop's QR code (the camera picture is an image file here). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /** Puts a QR code of [text] before the camera. */
    private fun showCode(text: String) {
        // The matrix is 240 by 240. Each set cell becomes a black pixel and each clear cell a
        // white one.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m.get(x, y)) 0 else 0xFFFFFF)
        val f = File.createTempFile("code", ".png").apply { deleteOnExit() }
        ImageIO.write(img, "png", f)
        // The property is shared by the whole process, so each test writes its own code before
        // launching the scan.
        System.setProperty("qrcode.frame", f.path)
    }

    @Test
    fun shopCodeOpensThatShopsMenu() {
        // A shop payload with shop_id 2 is expected to open that shop's menu, 李家面馆.
        showCode("""{"type":"shop","data":{"shop_id":"2"}}""")
        host.launch().click("tv_right").click("tv_scan")
        host.waitFor("the scan") { host.top is OrderingFoodSystemActivity }
        assertEquals("李家面馆", host.text("tv_name"))
        assertTrue(host.texts().contains("牛肉拉面"))
    }

    @Test
    fun otherCodeIsShownAndTheScannerCloses() {
        // Text that is not a shop payload returns to MainActivity and shows the decoded text as a
        // toast.
        showCode("hello")
        host.launch().click("tv_right").click("tv_scan")
        host.waitFor("the scan") { host.top is MainActivity }
        assertEquals("hello", toast())
    }
}
