/*
 * Fragment bound to FragmentSystemNotificationsBinding with BasePresenter, whose view, data and
 * listener setup hooks are all left empty.
 */
package app.welvovik.fragment.bluetooth

import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentSystemNotificationsBinding

class SystemNotificationsFragment : BaseBindingFragment<FragmentSystemNotificationsBinding, BasePresenter>() {

    companion object {
        /**
         * Builds an instance without an arguments bundle.
         */
        fun newInstance() = SystemNotificationsFragment()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListen() {
    }
}
