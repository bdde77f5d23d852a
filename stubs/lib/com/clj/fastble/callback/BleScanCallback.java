// Replacement for FastBle's scan callback (com.clj.fastble, not served here); BleManager calls it on
// the main thread: onLeScan for every advertisement passing the scan rule, onScanning the first
// time a device is seen, onScanFinished with all devices seen when the scan ends.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
