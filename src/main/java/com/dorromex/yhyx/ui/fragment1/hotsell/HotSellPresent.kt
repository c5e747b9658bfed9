/*
 * Concrete presenter for the first hot-sell page, with no members of its own.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell

class HotSellPresent : HotSellContract.Present() {
}
