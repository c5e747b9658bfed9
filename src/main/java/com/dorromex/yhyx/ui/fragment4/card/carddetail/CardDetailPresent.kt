/*
 * Concrete presenter for the card detail screen; it adds no behavior to its base.
 */
package com.dorromex.yhyx.ui.fragment4.card.carddetail

class CardDetailPresent :CardDetailContract.Present(){
}
