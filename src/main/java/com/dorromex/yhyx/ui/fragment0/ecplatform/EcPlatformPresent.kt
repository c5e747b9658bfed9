package com.dorromex.yhyx.ui.fragment0.ecplatform

/**
 * The contract declares no requests, so this presenter adds nothing to the base.
 */
class EcPlatformPresent : EcPlatformContract.Present() {
}
