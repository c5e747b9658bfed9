/*
 * Declares an empty presenter and view pair that InvitationFragment is typed against.
 */
package com.dorromex.yhyx.ui.fragment0.invitation

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class InvitationContract {
    abstract class Present:BasePresent<View>(){

    }

    interface View:BaseView{

    }

}
