/*
 * Concrete presenter for the second hot-sell page, with no members of its own.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell2

class HotSell2Present : HotSell2Contract.Present() {
}
