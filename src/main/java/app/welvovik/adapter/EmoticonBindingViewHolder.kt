/*
 * Banner holder that keeps an ItemEmojiBinding and hands its root view to the base class.
 */
package app.welvovik.adapter

import app.welvovik.databinding.ItemEmojiBinding
import com.zhpan.bannerview.BaseViewHolder

class EmoticonBindingViewHolder(var viewBinding: ItemEmojiBinding) :
    BaseViewHolder<String>(viewBinding.getRoot())
