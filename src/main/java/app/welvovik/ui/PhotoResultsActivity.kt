/*
 * Displays a picture whose URI string arrives as an intent extra; the back button closes the
 * screen, and the confirm button swaps its own background and makes the back button visible.
 */
package app.welvovik.ui

import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.Parameters
import app.welvovik.databinding.ActivityPhotoResultsBinding
import app.welvovik.presenter.ImageAnalysisContract

class PhotoResultsActivity :
    BaseBindingActivity<ActivityPhotoResultsBinding, ImageAnalysisContract.Presenter>() {

    /**
     * Lazy, so the intent is read on first use in initView; null when the extra is absent.
     */
    private val picture by lazy { intent.getStringExtra(Parameters.picture) }
    private val subModuleType by lazy{ intent.getIntExtra(Parameters.subModuleType, 0) }
    private val costType by lazy { intent.getIntExtra(Parameters.costType, 0) }

    override fun initView() {
        binding.ivPicture.setImageURI(picture)
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivConfirm.setOnClickListener {
            binding.ivConfirm.setBackgroundResource(R.drawable.icon_photograph_confirm_y)
            binding.ivBack.visibility = View.VISIBLE

        }
    }

    override fun initData() {
    }

}
