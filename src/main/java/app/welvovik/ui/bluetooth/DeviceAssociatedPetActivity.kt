/*
 * Lets the user choose one of their available pets to link to a device binding, then saves that
 * link and notifies the device. Setup creates the presenter, disables the confirm button and
 * requests the pets; the result either shows an empty layout or fills the adapter. Tapping a row
 * stores that pet's id and enables confirm. Confirm sends the binding id from the intent plus a
 * JSON body with the pet id. On success the screen shows a toast, sends a Bluetooth command and
 * closes.
 */
package app.welvovik.ui.bluetooth

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.DeviceAssociatedPetAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean
import app.welvovik.databinding.ActivityDeviceAssociatedPetBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.presenter.DeviceListPresenterContractImpl
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

import org.json.JSONObject

/**
 *  Description:绑定设备的关联宠物界面
 */
@Route(path = "/bluetooth/device_associated_pet/activity")
class DeviceAssociatedPetActivity :
    BaseBindingActivity<ActivityDeviceAssociatedPetBinding, DeviceListPresenterContract.Presenter>(),
    DeviceListPresenterContract.View {

    //宠物适配器
    private val deviceAssociatedPetAdapter by lazy { DeviceAssociatedPetAdapter() }
    /**
     * Falls back to 0 when the intent has no "binding_id" extra, and that 0 is passed to
     * changeBindInfo unchanged.
     */
    private val bindingId: Int by lazy { intent.getIntExtra("binding_id", 0) }
    /**
     * Stays 0 until a row is tapped. Confirm is disabled until then, so the confirm path never
     * sends this default.
     */
    private var petProfileId: Int = 0

    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy { BluetoothDeviceManager.getInstance() }
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initListen() {
        //宠物选择
        deviceAssociatedPetAdapter.setOnItemClickListener { _, _, position ->
            deviceAssociatedPetAdapter.currentPosition = position
            // The position indexes the list that getAvailablePetsSuccess passed to setList.
            val item = deviceAssociatedPetAdapter.data[position]
            this.petProfileId = item.id
            // This is the only place that enables confirm, so a pet must be selected before
            // binding can be saved.
            binding.tvConfirmBinding.apply {
                if (visibility != View.VISIBLE) {
                    binding.tvConfirmBinding.visibility = View.VISIBLE
                }
                isEnabled = true
            }
        }

        binding.layoutAddPet.setDebounceClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create)
                .navigation()
        }

        //完成关联
        binding.tvConfirmBinding.setDebounceClickListener {
            // For a pet with id 12 the body is {"pet_profile_id":12}.
            val pet = JSONObject()
            pet.put("pet_profile_id", petProfileId)
            mPresenter!!.changeBindInfo(bindingId, pet.toString())
        }
        //返回
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        //返回
        binding.tvTitle.setDebounceClickListener {
            finish()
        }

        //去创建宠物
        binding.tvCreatePet.setDebounceClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create)
                .navigation()
        }

        //返回设备列表
        binding.tvReturnToDeviceList.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()
            // Closes this screen after opening the device list, so going back does not return
            // here.
            finish()
        }

    }


    override fun initView() {
        // The presenter must be assigned through setPresenter by this point, because the lines
        // below dereference mPresenter with !!.
        DeviceListPresenterContractImpl(this, this, lifecycle())
        //关联宠物
        binding.tvConfirmBinding.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = deviceAssociatedPetAdapter
        // The reply arrives in getAvailablePetsSuccess or getAvailablePetsFailed. The failure
        // handler is empty and leaves both layouts as they are.
        mPresenter!!.getAvailablePets()

    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as DeviceListPresenterContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getDeviceInfoSuccess(result: DeviceBindingBean) {

    }

    override fun getDeviceInfoBeanFailed() {
    }

    override fun getDeviceInfoBeanSuccess(result: DeviceInfoBean) {

    }


    override fun changeBindInfoSuccess(result: DeviceBindingBean) {
        // finish() runs right after sendData whichever callback fires, and both callbacks only
        // log. Only the toast reports the result to the user.
        Toaster.show(getString(R.string.pet_bind_success))
        //通知设备已绑定
        bluetoothDeviceManager.sendData(
            "SWL_cmd_binded", // 要发送的数据
            {
                // 发送成功后的回调
                LogUtils.e("数据发送成功: SWL_cmd_binded")
            },
            { errorMsg ->
                // 发送失败时的回调
                LogUtils.e("数据发送失败: $errorMsg")
            }
        )
        finish()
    }

    override fun changeBindInfoFailed() {
    }

    override fun getUserBindingFailed() {
    }

    override fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>) {
    }

    override fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>) {
        // An empty list shows the empty layout with the create-pet and return-to-device-list
        // actions and hides the list, so no row can be selected.
        if (result.isEmpty()) {
            //没有宠物
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutList.visibility = View.GONE
            return
        }
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutList.visibility = View.VISIBLE
        deviceAssociatedPetAdapter.setList(result)
    }

    override fun getAvailablePetsFailed() {
    }
}
