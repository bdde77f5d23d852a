/*
 * Wraps the potential-risks item binding as a banner holder, passing its root view to the base
 * class.
 */
package app.welvovik.adapter

import app.welvovik.bean.OtherDiagnosis
import app.welvovik.databinding.ItemPotentialRisksBinding

import com.zhpan.bannerview.BaseViewHolder

class PotentialRisksViewHolder(var viewBinding: ItemPotentialRisksBinding) : BaseViewHolder<OtherDiagnosis>(viewBinding.root)
