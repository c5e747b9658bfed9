/*
 * Concrete presenter for the order-detail contract; it adds nothing to its abstract base.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderdetail

class OrderDetailPresent : OrderDetailContract.Present() {
}
