/*
 * Concrete presenter that adds nothing to the abstract Index3Contract.Present.
 */
package com.dorromex.yhyx.ui.fragment3

class Index3Present: Index3Contract.Present(){

}
