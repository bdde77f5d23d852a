/*
 * A bottom sheet where the user picks an LED colour from a horizontal list and starts or stops
 * that light on the device, through the shared BluetoothDeviceManager instance. onCreate binds the
 * layout, registers this popup's data callback, fills the adapter with ten entries and sets order
 * from the first entry. Item clicks rebuild order, and the status button calls toggleStart, which
 * sends either the selected command or the off command. Device replies arrive in
 * handleDeviceResponse, which may swap the light image and then passes the raw string to any
 * listener set through setOnDataReceivedListener. The state shared between clicks and toggles is
 * isStart and order.
 */
package app.welvovik.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.DeviceFlashAdapter
import app.welvovik.bean.DeviceFlashBean
import app.welvovik.databinding.PopupDeviceFlashBinding
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.BottomPopupView

class DeviceFlashPopup(context: Context) : BottomPopupView(context) {

    /**
     * This is the single manager instance; every send, connection check and callback registration
     * in this popup goes through it.
     */
    private val bluetoothDeviceManager = BluetoothDeviceManager.getInstance()

    /**
     * 处理设备返回数据，更新LED状态
     * 
     * 根据设备返回的数据内容处理:
     * - 包含"led": 更新LED状态显示
     * - 包含"success": 显示操作成功提示
     * - 包含"error": 显示操作失败提示
     * 
     * @param data 设备返回的响应数据
     */
    private fun handleDeviceResponse(data: String) {
        LogUtils.e("处理设备返回数据: $data")
        
        // 根据返回数据类型进行处理
        when {
            // The branches are tested in order, so a reply that contains both "led" and "error" is
            // handled only as an LED update; the outer listener below is still invoked for every
            // reply, including unknown ones.
            data.contains("led") -> {
                // LED状态变化数据，更新UI显示
                LogUtils.e("LED状态变化: $data")
                updateLedStatus(data)
            }
            data.contains("success") -> {
                // 操作成功数据
                LogUtils.e("设备操作成功: $data")
                showSuccessMessage("操作成功")
            }
            data.contains("error") -> {
                // 操作失败数据
                LogUtils.e("设备操作失败: $data")
                showErrorMessage("操作失败: $data")
            }
            else -> {
                // 其他数据
                LogUtils.e("收到未知数据: $data")
            }
        }
        
        // 通知外层处理器
        onDataReceived?.invoke(data)
    }

    // 外层可设置的回调监听
    private var onDataReceived: ((String) -> Unit)? = null

    /**
     * The binding is assigned in onCreate, so anything that touches it earlier, including
     * updateLedStatus, would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupDeviceFlashBinding
    private val deviceFlashAdapter by lazy { DeviceFlashAdapter() }
    /**
     * This is the command sent on start. It stays empty until onCreate formats it from the first
     * list entry, and each item click replaces it.
     */
    private var order: String = ""
    private var isStart = false
    /**
     * This is a sentinel compared against both the selected entry's colorValue and order. The
     * tenth list entry carries this exact string, so it is sent unchanged rather than passed
     * through the format resource.
     */
    private var fullColorLight = "SWL_cmd_led:[-1]&&[-1]"

    /**
     * Starting is refused while the device is disconnected; stopping still flips isStart even when
     * sendDataToDevice returns early, so the UI shows the stopped state.
     */
    private fun toggleStart() {
        if (isStart) {
            binding.tvTime.visibility = INVISIBLE
            binding.tvSingleDuration.visibility = INVISIBLE
            binding.layoutStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_447EFF)).intoBackground()
            binding.tvStatus.text = context.getString(R.string.click_to_start)
            binding.ivLight.setBackgroundResource(R.drawable.default_light)
            // This sets the adapter's current position to -1, which is outside the list's index
            // range.
            deviceFlashAdapter.setCurrentPosition(-1)
            // 发送关闭LED的命令
            sendDataToDevice("SWL_cmd_led:000000&&0")
        } else {
            // The check is repeated here so the UI never switches to the running state when
            // nothing could be sent.
            if (!bluetoothDeviceManager.isDeviceConnectedGlobally()) {
                showErrorMessage("蓝牙未与项圈连接")
                return
            }
            binding.layoutStatus.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_FF5959)).intoBackground()
            binding.tvStatus.text = context.getString(R.string.click_to_end)
            binding.tvTime.visibility = VISIBLE
            binding.tvSingleDuration.visibility = VISIBLE
            // The full-colour command goes out as is, while colour commands get "01" appended. For
            // example, picking "FFD341" sends the formatted bluetooth_cmd_led string for FFD341
            // followed by 01.
            if (order == fullColorLight) {
                sendDataToDevice(fullColorLight)
            } else {
                sendDataToDevice(order + "01")
            }
        }
        isStart = !isStart
    }

    /**
     * 通过全局蓝牙设备管理类发送数据到设备
     * @param data 要发送的数据
     */
    private fun sendDataToDevice(data: String) {
        LogUtils.e("发送数据到设备: $data")
        
        // 检查是否连接
        if (!bluetoothDeviceManager.isDeviceConnectedGlobally()) {
            LogUtils.e("蓝牙未与项圈连接，无法发送数据")
            showErrorMessage("蓝牙未与项圈连接")
            return
        }
        
        // 发送数据
        bluetoothDeviceManager.sendData(
            data = data,
            onSuccess = {
                LogUtils.e("数据发送成功: $data")
                showSuccessMessage("数据发送成功")
            },
            onFailure = { error ->
                LogUtils.e("数据发送失败: $error")
                showErrorMessage("数据发送失败: $error")
            }
        )
    }

    /**
     * 设置数据接收回调监听
     */
    private fun setupDataReceivedCallback() {
        // 向全局管理类注册自己的数据接收监听
        bluetoothDeviceManager.addDataReceivedCallback(DeviceFlashPopup::class.java.name) { data ->
            // 调用设备返回数据处理方法
            handleDeviceResponse(data)
        }
    }

    /**
     * 显示错误消息
     */
    private fun showErrorMessage(message: String) {
        // This only writes to LogUtils, so error and success messages never appear on screen.
        LogUtils.e("错误: $message")
    }

    /**
     * 显示成功消息
     */
    private fun showSuccessMessage(message: String) {
        LogUtils.e("成功: $message")
    }

    /**
     * 更新LED状态显示
     * @param data 设备返回的LED状态数据
     */
    private fun updateLedStatus(data: String) {
        // 根据返回数据更新LED状态显示
        when {
            // Only these two substrings change the image, and FF0000 wins if both are present. Any
            // other LED data leaves the current image in place.
            data.contains("FF0000") -> binding.ivLight.setBackgroundResource(R.drawable.yellow)
            data.contains("C3FFF9") -> binding.ivLight.setBackgroundResource(R.drawable.default_light)
        }
    }

    /**
     * 获取连接状态描述（供外层调用）
     */
    fun getConnectionStatusDescription(): String {
        return bluetoothDeviceManager.getConnectionStatusDescription()
    }

    /**
     * 检查设备是否连接（供外层调用）
     */
    fun isDeviceConnected(): Boolean {
        return bluetoothDeviceManager.isDeviceConnectedGlobally()
    }

    /**
     * 设置数据接收回调监听（供外层调用）
     */
    fun setOnDataReceivedListener(callback: (String) -> Unit) {
        this.onDataReceived = callback
    }


    override fun getImplLayoutId(): Int = R.layout.popup_device_flash

    override fun onCreate() {
        super.onCreate()
        // This must run before the callback registration and the adapter setup below, because
        // device replies and click handlers both use binding.
        binding = PopupDeviceFlashBinding.bind(this.popupImplView)
        
        // 设置数据接收回调监听
        setupDataReceivedCallback()
        
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = deviceFlashAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(context.resources, 9f)))
        // Each entry pairs a resolved colour int for display with the hex text that becomes the
        // command argument.
        val list = mutableListOf<DeviceFlashBean>()
        list.add(DeviceFlashBean(context.getColor(R.color.color_2CFFEB), "2CFFEB"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_FFD341), "FFD341"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_C056FD), "C056FD"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_FF3F49), "FF3F49"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_90DFFE), "90DFFE"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_7BFF79), "7BFF79"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_717AFF), "717AFF"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_EAB0D1), "EAB0D1"))
        list.add(DeviceFlashBean(context.getColor(R.color.color_F66D1B), "F66D1B"))
        // This entry reuses the 2CFFEB swatch, but its colorValue equals fullColorLight, so
        // selecting it sets order to that command directly.
        list.add(DeviceFlashBean(context.getColor(R.color.color_2CFFEB), "SWL_cmd_led:[-1]&&[-1]"))
        deviceFlashAdapter.setList(list)
        // Setting a default from entry 0 means pressing start without choosing a colour still
        // sends a command. The resource string is used as a format pattern filled with the
        // colorValue.
        order = String.format(
            context.getString(R.string.bluetooth_cmd_led), deviceFlashAdapter.data[0].colorValue
        )
        deviceFlashAdapter.setOnItemClickListener { adapter, view, position ->
            deviceFlashAdapter.setCurrentPosition(position)
            // The image switches to the yellow resource on every selection, even while the light
            // is not started.
            binding.ivLight.setBackgroundResource(R.drawable.yellow)
            order = if (deviceFlashAdapter.data[position].colorValue == fullColorLight) fullColorLight else String.format(
                context.getString(R.string.bluetooth_cmd_led), deviceFlashAdapter.data[position].colorValue
            )
            LogUtils.e("当前命令:$order")
        }
        // The debounce wrapper keeps rapid taps from calling toggleStart repeatedly and flipping
        // isStart back and forth.
        binding.layoutStatus.setDebounceClickListener {
            toggleStart()
        }

    }
}
