package com.dorromex.yhyx.ui.fragment4.invitefriends

/**
 * One poster background for the invitation QR code.
 */
class InviteFriendsBean {
    var image: String? = null
}
