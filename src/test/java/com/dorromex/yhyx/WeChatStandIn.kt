package com.dorromex.yhyx

import android.app.Application
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the WeChat app (not on this machine), a plain stand-in on the host's side, where
 * Robolectric stands in for the phone: WeChat is a sign-in, payment and share service and is not
 * rebuilt. It installs the package com.tencent.mm with the signature that the served WeChat SDK
 * checks (read from the SDK), so the SDK finds WeChat installed. What the app starts in WeChat
 * reaches [receive] (AppHost follows it) and is answered through the SDK's own message format to
 * the app's wxapi entries: a sign-in is approved with a new code each time; a payment and a share
 * are cancelled, so nothing is paid. Each request is printed ("[WeChat] …") and kept in [requests].
 */
class WeChatStandIn(private val app: Application) {
    val requests = ArrayList<String>()
    private var codes = 0

    init {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", MMessageActV2.MM_MSG_ENTRY_CLASS_NAME)
                }
            }
        })
        val launcher = ComponentName(PACKAGE, "$PACKAGE.ui.LauncherUI")
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** What the app started in WeChat: WeChat answers its requests. */
    fun receive(intent: Intent) {
        val extras = intent.extras ?: Bundle()
        when (extras.getInt("_wxapi_command_type")) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                val req = SendAuth.Req(extras)
                note("sign-in request (${req.scope}): approved")
                answer(intent, ENTRY, SendAuth.Resp().apply {
                    code = "wx-code-${++codes}"
                    state = req.state
                    transaction = req.transaction
                    errCode = BaseResp.ErrCode.ERR_OK
                })
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                val req = PayReq().apply { fromBundle(extras) }
                note("payment request (prepay id ${req.prepayId}): cancelled")
                answer(intent, PAY_ENTRY, PayResp().apply {
                    prepayId = req.prepayId
                    extData = req.extData
                    transaction = req.transaction
                    errCode = BaseResp.ErrCode.ERR_USER_CANCEL
                })
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                val req = SendMessageToWX.Req(extras)
                val text = (req.message.mediaObject as? WXTextObject)?.text ?: req.message.description
                val program = (req.message.mediaObject as? WXMiniProgramObject)?.let { ", mini-program ${it.userName} path ${it.path}" }
                note("share request: title \"${req.message.title.orEmpty()}\", text \"${text.orEmpty()}\"${program.orEmpty()}: cancelled")
                answer(intent, ENTRY, SendMessageToWX.Resp().apply {
                    transaction = req.transaction
                    errCode = BaseResp.ErrCode.ERR_USER_CANCEL
                })
            }
            else -> note("opened")
        }
    }

    private fun note(request: String) {
        requests.add(request)
        println("[WeChat] $request")
    }

    /** Starts the app's entry [entry] with [resp], signed as WeChat signs its messages. */
    private fun answer(request: Intent, entry: String, resp: BaseResp) {
        val wechat = object : ContextWrapper(app) {
            override fun getPackageName() = PACKAGE
        }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + entry
            content = request.getStringExtra("_mmessage_content")
            bundle = Bundle().apply {
                resp.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
            launchMode = 1
        })
    }

    companion object {
        const val PACKAGE = "com.tencent.mm"
        private const val ENTRY = ".wxapi.WXEntryActivity"
        private const val PAY_ENTRY = ".wxapi.WXPayEntryActivity"
    }
}
