/*
 * Bottom sheet for picking one stored pet. Rows come from SharedPreferencesUtils.getAllPet, a tap
 * marks the row and stores that pet in petInfo, and the confirm button hands petInfo to callback.
 * Confirm starts disabled and is enabled and recolored on the first tap. It does not close the
 * popup, while the dismiss icon, the title and the main layout all do.
 */
package app.welvovik.popup

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.SelectPetRelatedAdapter
import app.welvovik.bean.ProfilesBean
import app.welvovik.databinding.PopupSelectPetRelatedBinding
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.BottomPopupView

class SelectPetRelatedPopup(context: Context,val callback: (info: ProfilesBean.DataBean) -> Unit):BottomPopupView(context) {
    private val selectPetRelatedAdapter: SelectPetRelatedAdapter by lazy {
        SelectPetRelatedAdapter()
    }
    private var petInfo: ProfilesBean.DataBean? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_pet_related
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupSelectPetRelatedBinding.bind(this.getPopupImplView())
        binding.ivDismiss.setDebounceClickListener { this.dismiss() }
        // Does nothing while no pet has been tapped, and leaves the popup open after calling back.
        binding.tvConfirm.setDebounceClickListener { petInfo?.let { callback(it) } }
        binding.ivTitle.setDebounceClickListener { this.dismiss() }
        binding.layoutMain.setDebounceClickListener { this.dismiss() }
        binding.tvConfirm.setEnabled(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.getContext())
        binding.recyclerView.adapter = selectPetRelatedAdapter
        // Adds 7 dp spacing between rows.
        binding.recyclerView.addItemDecoration(LinearItemDecoration(7.dp, true))
        selectPetRelatedAdapter.setList(SharedPreferencesUtils.getAllPet())
        selectPetRelatedAdapter.setOnItemClickListener { _, _, position ->
            selectPetRelatedAdapter.setCurrentPosition(position)
            petInfo = selectPetRelatedAdapter.data[position]
            // Only the first tap changes the button; later taps just replace petInfo.
            if(!binding.tvConfirm.isEnabled){
                binding.tvConfirm.isEnabled=true
                val shapeDrawableBuilder  = binding.tvConfirm.getShapeDrawableBuilder()
                shapeDrawableBuilder.setSolidColor(this.getContext().getColor(R.color.color_447EFF)).intoBackground()
            }
        }
    }


}
