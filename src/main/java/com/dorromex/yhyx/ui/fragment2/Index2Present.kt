/*
 * The contract declares no requests, so this presenter adds nothing to the base.
 */
package com.dorromex.yhyx.ui.fragment2

class Index2Present : Index2Contract.Present() {
}
