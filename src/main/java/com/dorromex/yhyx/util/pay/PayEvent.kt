package com.dorromex.yhyx.util.pay

/**
 * Result of a payment on the EventBus: type 0 is paid, anything else is not paid.
 */
class PayEvent(var type: Int)
