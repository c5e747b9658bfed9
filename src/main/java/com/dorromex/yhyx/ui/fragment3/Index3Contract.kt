/*
 * Declares an empty view contract and an abstract presenter bound to that view type.
 */
package com.dorromex.yhyx.ui.fragment3

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class Index3Contract{
    interface View: BaseView {

    }

     abstract class Present : BasePresent<View>(){

    }
}
