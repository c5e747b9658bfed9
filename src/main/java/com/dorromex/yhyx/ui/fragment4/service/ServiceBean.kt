package com.dorromex.yhyx.ui.fragment4.service

/**
 * One contact entry (a WeChat id, a QQ number or a QR image address).
 */
class ServiceBean {
    var value: String? = null
}
