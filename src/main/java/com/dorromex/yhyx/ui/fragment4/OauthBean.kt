package com.dorromex.yhyx.ui.fragment4

/**
 * Taobao authorization page address from tbAuthCodeRequest.
 */
class OauthBean {
    var url: String? = null
}
