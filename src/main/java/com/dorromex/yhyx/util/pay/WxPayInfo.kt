package com.dorromex.yhyx.util.pay

/**
 * WeChat Pay order parameters as the server signs them; the names are WeChat's.
 */
class WxPayInfo {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var `package`: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
