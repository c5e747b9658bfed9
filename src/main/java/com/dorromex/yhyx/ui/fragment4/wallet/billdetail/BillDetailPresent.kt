/*
 * Concrete presenter for the bill detail screen, with no behaviour of its own.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.billdetail

class BillDetailPresent : BillDetailContract.Present() {
}
