/*
 * Concrete presenter for the ordering-food contract; it adds nothing to its abstract base.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfood

class OrderingFoodPresent : OrderingFoodContract.Present() {
}
