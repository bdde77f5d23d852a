// Replacement for FastBle's notify callback (com.clj.fastble, not served here): the subscription's
// outcome, then each value the device notifies.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
