/*
 * Concrete presenter for the remarks screen, with no members of its own.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks

class RemarksPresent : RemarksContract.Present() {
}
