/*
 * Banner view holder that keeps the picture item binding for String-typed banner pages.
 */
package app.welvovik.adapter

import app.welvovik.databinding.ItemReleasePlazaPictureBinding
import com.zhpan.bannerview.BaseViewHolder

class ItemReleasePlazaPictureBindingViewHolder(var viewBinding: ItemReleasePlazaPictureBinding) :
    BaseViewHolder<String>(viewBinding.root)
