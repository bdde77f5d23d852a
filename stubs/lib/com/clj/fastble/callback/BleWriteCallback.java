// Replacement for FastBle's write callback (com.clj.fastble, not served here): one onWriteSuccess per
// packet written (current and total count packets), or onWriteFailure.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
