/*
 * Feeds diagnosis entries to a banner as pages of potential risks. createViewHolder wraps each
 * page view in a PotentialRisksViewHolder built from the item binding. bindData shows one of four
 * severity markers plus the suspected condition, its description and a hide button that calls the
 * supplied callback.
 */
package app.welvovik.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import app.welvovik.R
import app.welvovik.bean.OtherDiagnosis
import app.welvovik.databinding.ItemPotentialRisksBinding

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PotentialRisksAdapter(
    val context: Context,
    val onClickListener: () -> Unit
) : BaseBannerAdapter<OtherDiagnosis>() {
    override fun bindData(holder: BaseViewHolder<OtherDiagnosis>, data: OtherDiagnosis, position: Int, pageSize: Int) {
        // Only PotentialRisksViewHolder is handled; createViewHolder returns that type, so every
        // page takes this branch.
        when (holder) {
            is PotentialRisksViewHolder -> {
                // Exactly one of the four markers is made visible and the other three are set
                // INVISIBLE on every bind, because page views are reused. Matching is exact and
                // case-sensitive: null, "Mild" or any other text, such as "severe", falls to the
                // mild marker.
                when (data.severity_of_the_illness ?: "") {
                    "Medium_high" -> {
                        holder.setVisibility(R.id.iv_mild, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_severe, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium_high, View.VISIBLE)
                        holder.setVisibility(R.id.iv_medium, View.INVISIBLE)
                    }

                    "Severe" -> {
                        holder.setVisibility(R.id.iv_mild, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_severe, View.VISIBLE)
                        holder.setVisibility(R.id.iv_medium_high, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium, View.INVISIBLE)
                    }

                    "Medium" -> {
                        holder.setVisibility(R.id.iv_mild, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_severe, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium_high, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium, View.VISIBLE)
                    }

                    else -> {
                        holder.setVisibility(R.id.iv_mild, View.VISIBLE)
                        holder.setVisibility(R.id.iv_severe, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium_high, View.INVISIBLE)
                        holder.setVisibility(R.id.iv_medium, View.INVISIBLE)
                    }
                }
                // Null text fields are shown as empty strings.
                holder.setText(R.id.tv_suspected_description, data.description ?: "")
                holder.setText(R.id.tv_suspected, data.suspected ?: "")
                // The callback gets no position or item, so the caller cannot tell which page was
                // tapped.
                holder.setOnClickListener(R.id.hide_potential_risks) {
                    // 单击隐藏
                    onClickListener()
                }
            }
        }

    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<OtherDiagnosis> {
        return PotentialRisksViewHolder(ItemPotentialRisksBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_potential_risks
    }

}
