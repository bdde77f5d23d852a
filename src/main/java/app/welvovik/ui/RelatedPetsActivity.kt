/*
 * Shows the pet linked to a device binding and lets the user unbind it. The pet details come from
 * intent extras that are read lazily the first time each is used. initView builds
 * DeviceListPresenterContractImpl with this activity as the view, and setPresenter casts and
 * stores it in mPresenter. Tapping unbind opens a confirmation popup; confirming sends
 * changeBindInfo for bindingId with pet_profile_id set to 0. On success a second popup appears,
 * and its callback finishes the activity.
 */
package app.welvovik.ui

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.databinding.ActivityRelatedPetsBinding
import app.welvovik.popup.UnbindDevicePopup
import app.welvovik.popup.UnbindingSuccessfulPopup
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.presenter.DeviceListPresenterContractImpl
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup

import org.json.JSONObject

@Route(path = "/bluetooth/related_pets/activity")
class RelatedPetsActivity : BaseBindingActivity<ActivityRelatedPetsBinding, DeviceListPresenterContract.Presenter>(), DeviceListPresenterContract.View {
    /**
     * If the extra is missing, bindingDay defaults to 1 and the Int ids below default to 0.
     */
    private val bindingDay: Int by lazy { intent.getIntExtra("binding_day", 1) }
    private val avatar: String? by lazy { intent.getStringExtra("avatar") }
    private val petName: String? by lazy { intent.getStringExtra("name") }
    private val petInfo: String? by lazy { intent.getStringExtra("pet_info") }
    private val bindingId: Int by lazy { intent.getIntExtra("binding_id", 0) }
    private val petProfileId: Int by lazy { intent.getIntExtra("pet_profile_id", 0) }
    override fun getTrackPageName(): String = ""

    override fun initData() {
    }

    override fun initListen() {
        //解绑设备
        binding.tvUnbindDevice.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isLightStatusBar(true)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(UnbindDevicePopup(this, {
                    // The request body is {"pet_profile_id":0}, so the binding is sent with no pet
                    // attached.
                    val json = JSONObject().apply {
                        put("pet_profile_id",0)
                    }
                    // The !! throws if setPresenter has not stored a presenter by the time the
                    // user confirms.
                    mPresenter!!.changeBindInfo(bindingId, json.toString())
                }))
                .show()
        }
    }

    override fun initView() {
        // The instance is not kept here. The activity holds it only through what setPresenter
        // stores.
        DeviceListPresenterContractImpl(this, this, this.lifecycle())

        binding.ivBack.setDebounceClickListener { finish() }

        // Shows the day count as text, for example "1" when the extra was absent.
        binding.tvBindingDay.text = "$bindingDay"
        binding.ivAvatar.setImageURI(avatar)
        binding.tvPetName.text = petName
        binding.tvPetInfo.text = petInfo

    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if the presenter passed in is not a
        // DeviceListPresenterContract.Presenter.
        this.mPresenter = presenter as DeviceListPresenterContract.Presenter
    }

    override fun showLoading() = showDialog()

    override fun dismissLoading() = dismissDialog()
    override fun getDeviceInfoBeanSuccess(result: DeviceInfoBean) {

    }

    override fun getDeviceInfoBeanFailed() {
    }

    override fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>) {
    }

    override fun getUserBindingFailed() {
    }

    override fun getDeviceInfoSuccess(result: DeviceBindingBean) {
    }

    override fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>) {
    }

    override fun getAvailablePetsFailed() {
    }

    /**
     * Closing the success popup runs finish(), so the user leaves this screen only after
     * acknowledging the unbind.
     */
    override fun changeBindInfoSuccess(result: DeviceBindingBean) {
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .isLightStatusBar(true)
            .isDestroyOnDismiss(true)
            .hasShadowBg(true)
            .asCustom(UnbindingSuccessfulPopup(this, {
                finish()
            }))
            .show()
    }

    override fun changeBindInfoFailed() {
    }
}
