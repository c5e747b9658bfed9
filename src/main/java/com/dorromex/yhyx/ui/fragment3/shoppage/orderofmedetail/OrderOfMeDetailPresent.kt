/*
 * Order detail presenter, adding nothing beyond the contract's base class.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail

class OrderOfMeDetailPresent : OrderOfMeDetailContract.Present() {

}
