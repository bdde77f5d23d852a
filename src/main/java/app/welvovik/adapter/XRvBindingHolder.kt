package app.welvovik.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 持有条目 binding 的 ViewHolder
 */
open class XRvBindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
