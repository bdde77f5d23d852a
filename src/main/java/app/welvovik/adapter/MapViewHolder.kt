/*
 * Banner view holder that keeps the new-map item binding for check-in pages.
 */
package app.welvovik.adapter

import app.welvovik.bean.CheckinsBean
import app.welvovik.databinding.ItemNewMapBinding
import com.zhpan.bannerview.BaseViewHolder

class MapViewHolder(var viewBinding: ItemNewMapBinding) : BaseViewHolder<CheckinsBean>(viewBinding.root)
