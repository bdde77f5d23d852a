/*
 * Banner page holder for String items that keeps its ItemSlideModeBinding, so bind code can reach
 * the views directly.
 */
package app.welvovik.adapter

import app.welvovik.databinding.ItemSlideModeBinding
import com.zhpan.bannerview.BaseViewHolder

class BindingViewHolder(viewBinding: ItemSlideModeBinding) : BaseViewHolder<String>(viewBinding.root) {
    var viewBinding: ItemSlideModeBinding

    init {
        this.viewBinding = viewBinding
    }
}
