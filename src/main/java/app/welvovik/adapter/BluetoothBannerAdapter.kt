/*
 * Shows BLE devices as banner pages. getLayoutId supplies item_bluetooth_device, createViewHolder
 * binds the inflated view into a BleDeviceViewHolder, and bindData writes each device's name onto
 * that page.
 */
package app.welvovik.adapter

import android.view.View
import android.view.ViewGroup
import app.welvovik.R
import app.welvovik.databinding.ItemBluetoothDeviceBinding
import com.clj.fastble.data.BleDevice
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BluetoothBannerAdapter : BaseBannerAdapter<BleDevice>() {
    override fun bindData(holder: BaseViewHolder<BleDevice>, data: BleDevice, position: Int, pageSize: Int) {
        // Any holder not created by createViewHolder fails this check and is left unbound.
        if (holder is BleDeviceViewHolder) {
            holder.viewBinding.tvDeviceName.text = data.name
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BleDevice> {
        val binding = ItemBluetoothDeviceBinding.bind(itemView)
        return BleDeviceViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_bluetooth_device
    }
}
