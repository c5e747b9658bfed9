/*
 * Concrete splash presenter; it adds nothing beyond the contract's base class.
 */
package com.dorromex.yhyx.ui.splash

class SplashPresent : SplashContract.Present() {
}
