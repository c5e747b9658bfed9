/*
 * Displays the fragment_invitation layout with no behaviour of its own. It creates and attaches an
 * InvitationPresent in getMPresenter, and its setup, listener, logic and error hooks are all
 * empty.
 */
package com.dorromex.yhyx.ui.fragment0.invitation

import android.content.Context
import android.os.Bundle
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment

class InvitationFragment : BaseFragment<InvitationContract.Present>(), InvitationContract.View {

    companion object {
        fun newInstance(args: Bundle?): InvitationFragment {
            val fragment = InvitationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_invitation
    }

    override fun initAll() {

    }

    /**
     * Each call builds a new presenter and attaches this fragment to it as the view.
     */
    override fun getMPresenter(): InvitationContract.Present {
        val invitationPresent = InvitationPresent()
        invitationPresent.attachView(this)
        return invitationPresent
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }

    override fun onError() {

    }

    override fun onEmpty() {

    }

}
