/*
 * Gives the shop-info contract presenter a concrete class without adding members.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo

class ShopInfoPresent :ShopInfoContract.Present() {
}
