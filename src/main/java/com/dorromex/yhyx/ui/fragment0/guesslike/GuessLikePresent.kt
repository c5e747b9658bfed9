/*
 * Presenter for the guess-like screen; it adds nothing to BasePresent.
 */
package com.dorromex.yhyx.ui.fragment0.guesslike

class GuessLikePresent : GuessLikeContract.Present() {
}
