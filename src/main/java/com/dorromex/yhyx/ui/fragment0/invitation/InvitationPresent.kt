package com.dorromex.yhyx.ui.fragment0.invitation

/**
 * The contract declares no requests, so this presenter adds nothing to the base.
 */
class InvitationPresent : InvitationContract.Present() {
}
