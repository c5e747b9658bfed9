/*
 * Concrete presenter that adds nothing to the contract's empty abstract presenter.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection

class MyCollectionPresent : MyCollectionContract.Present() {

}
