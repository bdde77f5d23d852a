/*
 * Banner page holder for BleDevice items that keeps the ItemBluetoothDeviceBinding it was built
 * from, for BluetoothBannerAdapter to fill.
 */
package app.welvovik.adapter

import app.welvovik.databinding.ItemBluetoothDeviceBinding
import com.clj.fastble.data.BleDevice
import com.zhpan.bannerview.BaseViewHolder

class BleDeviceViewHolder(viewBinding: ItemBluetoothDeviceBinding) : BaseViewHolder<BleDevice>(viewBinding.root) {
    var viewBinding: ItemBluetoothDeviceBinding

    init {
        this.viewBinding = viewBinding
    }
}
