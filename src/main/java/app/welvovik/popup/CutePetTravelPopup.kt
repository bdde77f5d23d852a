/*
 * A bottom sheet that lets the user start and stop a travel mode on a connected collar by sending
 * buzzer commands over Bluetooth. onCreate binds the layout, registers with BluetoothDeviceManager
 * under the key "CutePetTravelPopup" so incoming device data flows through handleDeviceResponse to
 * the single onDataReceived listener, and wires the status button to toggleTravel. isStart tracks
 * which command was sent last and picks the button colour and label, and onDismiss sends the off
 * command when the saved device is still connected.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.databinding.PopupCutePetTravelBinding
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

class CutePetTravelPopup(context: Context) : BottomPopupView(context) {

    private val bluetoothDeviceManager = BluetoothDeviceManager.getInstance()
    /**
     * Starts false and is flipped only after the connection check in toggleTravel passes, so a tap
     * while disconnected leaves it unchanged.
     */
    private var isStart = false
    private lateinit var binding: PopupCutePetTravelBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cute_pet_travel
    }

    private var onDataReceived: ((String) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        binding = PopupCutePetTravelBinding.bind(popupImplView)
        setupDataReceivedCallback()
        
        binding.layoutStatus.setDebounceClickListener{
            toggleTravel()
        }

        // 默认的数据处理
        if (onDataReceived == null) setOnDataReceivedListener { data ->
            LogUtils.e("CutePetTravelPopup默认返回值处理: $data")
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        LogUtils.e("退出")
        // 退出时关闭蜂鸣器
        if (bluetoothDeviceManager.isDeviceConnected(bluetoothDeviceManager.getSavedDeviceMac()!!)){
            // Sent whatever isStart holds, so closing the sheet turns the buzzer off on a
            // connected device even if travel was never started.
            sendDataToDevice("SWL_cmd_buzzer:0")
        }
    }

    /**
     * 处理设备返回的数据
     */
    private fun handleDeviceResponse(data: String) {
        // 向外部传递数据
        onDataReceived?.invoke(data)
    }

    /**
     * 设置数据接收监听器
     * @param callback 数据接收后的回调
     */
    fun setOnDataReceivedListener(callback: (String) -> Unit) {
        // Only one listener is kept. onCreate installs a logging default only when no listener has
        // been set yet.
        onDataReceived = callback
    }

    private fun toggleTravel() {
        // 检查设备连接状态
        if (bluetoothDeviceManager.isDeviceConnected(bluetoothDeviceManager.getSavedDeviceMac()!!)){
            // 停止出游
            if (isStart){
                binding.layoutStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_447EFF)).intoBackground()
                binding.tvStatus.text = context.getString(R.string.click_to_start)
                sendDataToDevice("SWL_cmd_buzzer:0")
            }else{
                // 开始出游
                binding.layoutStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_FF5959)).intoBackground()
                binding.tvStatus.text = context.getString(R.string.click_to_end)
                sendDataToDevice("SWL_cmd_buzzer:1")
            }
            // Flipped after the command is sent. For example, with isStart false a tap sets the
            // red colour and the end label, sends buzzer:1, then makes isStart true, and the next
            // tap reverses all of it.
            isStart = !isStart
        }else{
            // When not connected, the tap only shows a toast, and neither the button nor isStart
            // changes.
            Toaster.show(context.getString(R.string.bluetooth_not_connected_to_collar))
        }
    }


    private fun sendDataToDevice(data: String) {
        LogUtils.e("发送数据到设备: $data")
        // Success and failure are only logged, and the colour and label already set in
        // toggleTravel do not depend on this result.
        bluetoothDeviceManager.sendData(data, {
            LogUtils.e("数据发送成功: $data")
        }) { error ->
            LogUtils.e("数据发送失败: $error")
        }
    }

    /**
     * 设置数据接收回调
     */
    private fun setupDataReceivedCallback() {
        // 监听数据接收事件
        bluetoothDeviceManager.addDataReceivedCallback("CutePetTravelPopup") { data ->
            LogUtils.e("✅ ConnectBluetoothFragment: 收到设备数据: $data")
            handleDeviceResponse(data)
        }
    }

}
