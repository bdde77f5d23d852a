/*
 * Defines a page with no data, listeners or view setup; newInstance only constructs it.
 */
package app.welvovik.fragment.bluetooth

import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentLikeCommentsBinding

class LikeCommentsFragment : BaseBindingFragment<FragmentLikeCommentsBinding, BasePresenter>() {

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so each instance carries no state.
         */
        fun newInstance(): LikeCommentsFragment {
            return LikeCommentsFragment()
        }
    }

    /**
     * 初始化监听
     */
    override fun initListen() {

    }

    override fun initView() {

    }

}
