// Replacement for FastBle's BleManager (com.clj.fastble, not served here): only what the app calls,
// written from its callers, doing the work through android.bluetooth: an LE scan filtered by the
// scan rule's names and stopped after its timeout, GATT connections (connect, then discover the
// services, within 10 s), characteristic writes (split into MTU-sized packets when asked),
// notifications (setCharacteristicNotification plus the CCCD write), MTU requests and disconnects.
// Android calls its GATT callbacks on a binder thread: every result is handed to the main thread,
// where all of the app's callbacks run.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one shared instance whose adapter and main-thread handler come from init, plus the scan
 * state and a map of Link objects keyed by upper-case MAC. Each Link is the BluetoothGattCallback
 * of its own connection: connectGatt starts it, service discovery marks it connected, and a 10 s
 * timeout fails it first if discovery does not finish. Writes on a link queue up and go out one
 * packet at a time, the next sent only once Android confirms the last. A notify or MTU request
 * holds one pending callback with its own 5 s timeout. Connecting again to the same MAC closes the
 * old link silently, and a closed link drops any later events.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long CONNECT_TIMEOUT = 10000;
    private static final long OPERATE_TIMEOUT = 5000;
    /** The ATT header takes 3 bytes of every packet; 23 is the MTU before any request. */
    private static final int ATT_HEADER = 3;
    private static final int DEFAULT_MTU = 23;

    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BluetoothAdapter adapter;
    private Handler handler;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private BleScanCallback scanCallback;
    private ScanCallback leScanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;

    /** Links by upper-case MAC, connecting or connected. */
    private final Map<String, Link> links = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
        handler = new Handler(Looper.getMainLooper());
        scanCallback = null;
        leScanCallback = null;
        scanResults.clear();
        links.clear();
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    // ==================== scan ====================

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> found(callback, result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> {
                    if (scanCallback == callback) cancelScan();
                });
            }
        };
        callback.onScanStarted(true);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, leScanCallback);
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private void found(BleScanCallback callback, ScanResult result) {
        if (scanCallback != callback) return;
        BluetoothDevice device = result.getDevice();
        if (!scanRule.matchesName(device.getName())) return;
        ScanRecord record = result.getScanRecord();
        BleDevice bleDevice = new BleDevice(device, result.getRssi(), record != null ? record.getBytes() : null,
                result.getTimestampNanos());
        callback.onLeScan(bleDevice);
        for (BleDevice seen : scanResults) {
            if (seen.getMac().equals(bleDevice.getMac())) return;
        }
        scanResults.add(bleDevice);
        callback.onScanning(bleDevice);
    }

    /** Stops the running scan, if any, and reports the devices it found. */
    public void cancelScan() {
        BleScanCallback callback = scanCallback;
        if (callback == null) return;
        handler.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(leScanCallback);
        scanCallback = null;
        leScanCallback = null;
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    // ==================== connection ====================

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable() || bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER,
                    "Bluetooth not enable or device is null!"));
            return null;
        }
        String mac = key(bleDevice.getMac());
        Link old = links.remove(mac);
        if (old != null) old.close();
        Link link = new Link(bleDevice, callback);
        links.put(mac, link);
        callback.onStartConnect();
        link.gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), link,
                BluetoothDevice.TRANSPORT_LE);
        if (link.gatt == null) {
            links.remove(mac);
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_GATT, "connectGatt failed"));
            return null;
        }
        handler.postDelayed(link.connectTimeout, CONNECT_TIMEOUT);
        return link.gatt;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "Not a valid MAC: " + mac));
            return null;
        }
        return connect(new BleDevice(adapter.getRemoteDevice(mac), 0, null, 0), callback);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        return connectedLink(mac) != null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.connected) devices.add(link.bleDevice);
        }
        return devices;
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        Link link = connectedLink(bleDevice);
        return link != null ? link.gatt.getServices() : null;
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int priority) {
        Link link = connectedLink(bleDevice);
        return link != null && link.gatt.requestConnectionPriority(priority);
    }

    /**
     * Closes every link. Connected devices are reported through onDisConnected(true, ...) before
     * this returns; attempts still connecting end without a callback.
     */
    public void disconnectAllDevice() {
        List<Link> all = new ArrayList<>(links.values());
        links.clear();
        for (Link link : all) {
            link.close();
            if (link.connected) link.callback.onDisConnected(true, link.bleDevice, link.gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    // ==================== characteristic operations ====================

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, boolean split,
                      BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        Link link = connectedLink(bleDevice);
        BluetoothGattCharacteristic characteristic = link != null ? link.characteristic(serviceUuid, characteristicUuid) : null;
        int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        if (characteristic == null || (characteristic.getProperties() & writable) == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                    link == null ? "This device not connect!" : "this characteristic not support write!"));
            return;
        }
        link.write(characteristic, data, split, callback);
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = connectedLink(bleDevice);
        BluetoothGattCharacteristic characteristic = link != null ? link.characteristic(serviceUuid, characteristicUuid) : null;
        int notifiable = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
        if (characteristic == null || (characteristic.getProperties() & notifiable) == 0) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                    link == null ? "This device not connect!" : "this characteristic not support notify!"));
            return;
        }
        link.notify(characteristic, callback);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = connectedLink(bleDevice);
        if (link == null || mtu < DEFAULT_MTU || mtu > 512) {
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER,
                    link == null ? "This device not connect!" : "requiredMtu should be within 23..512"));
            return;
        }
        link.setMtu(mtu, callback);
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
    }

    private Link connectedLink(BleDevice bleDevice) {
        return bleDevice != null ? connectedLink(bleDevice.getMac()) : null;
    }

    private Link connectedLink(String mac) {
        Link link = links.get(key(mac));
        return link != null && link.connected ? link : null;
    }

    private static boolean started(int status) {
        return status == BluetoothStatusCodes.SUCCESS;
    }

    private static final class Write {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        int sent;

        Write(BluetoothGattCharacteristic characteristic, List<byte[]> packets, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
        }
    }

    /** One GATT connection: its state, the operation in flight and the notify callbacks. */
    private class Link extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        int mtu = DEFAULT_MTU;

        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback pendingMtu;
        final ArrayDeque<Write> writes = new ArrayDeque<>();
        Write currentWrite;

        final Runnable connectTimeout = () -> fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        final Runnable notifyTimeout = () -> {
            BleNotifyCallback pending = pendingNotify;
            pendingNotify = null;
            if (pending != null) pending.onNotifyFailure(timeout());
        };
        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback pending = pendingMtu;
            pendingMtu = null;
            if (pending != null) pending.onSetMTUFailure(timeout());
        };
        final Runnable writeTimeout = () -> {
            Write write = currentWrite;
            currentWrite = null;
            if (write != null) write.callback.onWriteFailure(timeout());
            writeNext();
        };

        Link(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
        }

        /** Ends the link quietly: later events from Android are dropped. */
        void close() {
            closed = true;
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(notifyTimeout);
            handler.removeCallbacks(mtuTimeout);
            handler.removeCallbacks(writeTimeout);
            gatt.disconnect();
            gatt.close();
        }

        private void forget() {
            String mac = key(bleDevice.getMac());
            if (links.get(mac) == this) links.remove(mac);
            close();
        }

        void fail(BleException exception) {
            forget();
            callback.onConnectFail(bleDevice, exception);
        }

        private BleException timeout() {
            return new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
        }

        private BleException gattError(int status) {
            return new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status: " + status);
        }

        // ---- operations ----

        void write(BluetoothGattCharacteristic characteristic, byte[] data, boolean split, BleWriteCallback writeCallback) {
            // FastBle splits a write into a fixed packet size set through setSplitWriteNum, 20
            // bytes unless changed, whatever MTU was negotiated. Here the packet size follows this
            // link's MTU. At the default MTU of 23 a 45-byte write goes out as 20, 20 and 5 bytes.
            // After setMtu succeeds with 185, the same write goes out in one 45-byte packet, since
            // each packet may now hold 182 bytes.
            int size = split ? mtu - ATT_HEADER : data.length;
            List<byte[]> packets = new ArrayList<>();
            for (int from = 0; from < data.length; from += size) {
                packets.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + size)));
            }
            writes.add(new Write(characteristic, packets, writeCallback));
            writeNext();
        }

        private void writeNext() {
            if (closed || currentWrite != null || writes.isEmpty()) return;
            currentWrite = writes.poll();
            sendPacket();
        }

        @SuppressWarnings("deprecation")
        private void sendPacket() {
            Write write = currentWrite;
            byte[] packet = write.packets.get(write.sent);
            int type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            boolean ok;
            if (Build.VERSION.SDK_INT >= 33) {
                ok = started(gatt.writeCharacteristic(write.characteristic, packet, type));
            } else {
                write.characteristic.setWriteType(type);
                write.characteristic.setValue(packet);
                ok = gatt.writeCharacteristic(write.characteristic);
            }
            if (ok) {
                handler.postDelayed(writeTimeout, OPERATE_TIMEOUT);
            } else {
                currentWrite = null;
                write.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeCharacteristic fail"));
                writeNext();
            }
        }

        @SuppressWarnings("deprecation")
        void notify(BluetoothGattCharacteristic characteristic, BleNotifyCallback notifyCallback) {
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt setCharacteristicNotification fail"));
                return;
            }
            notifyCallbacks.put(characteristic.getUuid(), notifyCallback);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
            if (descriptor == null) {
                notifyCallback.onNotifySuccess();
                return;
            }
            byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            pendingNotify = notifyCallback;
            boolean ok;
            if (Build.VERSION.SDK_INT >= 33) {
                ok = started(gatt.writeDescriptor(descriptor, value));
            } else {
                ok = descriptor.setValue(value) && gatt.writeDescriptor(descriptor);
            }
            if (ok) {
                handler.postDelayed(notifyTimeout, OPERATE_TIMEOUT);
            } else {
                pendingNotify = null;
                notifyCallbacks.remove(characteristic.getUuid());
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeDescriptor fail"));
            }
        }

        void setMtu(int requested, BleMtuChangedCallback mtuCallback) {
            pendingMtu = mtuCallback;
            if (gatt.requestMtu(requested)) {
                handler.postDelayed(mtuTimeout, OPERATE_TIMEOUT);
            } else {
                pendingMtu = null;
                mtuCallback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt requestMtu fail"));
            }
        }

        // ---- Android's GATT callbacks, handed to the main thread ----

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (closed) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!connected && !gatt.discoverServices()) {
                        fail(new BleException(BleException.ERROR_CODE_GATT, "GATT discover services exception occurred!"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        forget();
                        callback.onDisConnected(false, bleDevice, gatt, status);
                    } else {
                        fail(gattError(status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (closed || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(gattError(status));
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                connected = true;
                callback.onConnectSuccess(bleDevice, gatt, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Write write = currentWrite;
                if (closed || write == null) return;
                handler.removeCallbacks(writeTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    currentWrite = null;
                    write.callback.onWriteFailure(gattError(status));
                    writeNext();
                    return;
                }
                byte[] packet = write.packets.get(write.sent++);
                boolean more = write.sent < write.packets.size();
                if (!more) currentWrite = null;
                write.callback.onWriteSuccess(write.sent, write.packets.size(), packet);
                if (closed) return;
                if (more) sendPacket();
                else writeNext();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                BleNotifyCallback pending = pendingNotify;
                if (closed || pending == null) return;
                pendingNotify = null;
                handler.removeCallbacks(notifyTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    pending.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                    pending.onNotifyFailure(gattError(status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value.clone();
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
                if (!closed && notifyCallback != null) notifyCallback.onCharacteristicChanged(data);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            handler.post(() -> {
                if (closed) return;
                if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
                BleMtuChangedCallback pending = pendingMtu;
                if (pending == null) return;
                pendingMtu = null;
                handler.removeCallbacks(mtuTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) pending.onMtuChanged(newMtu);
                else pending.onSetMTUFailure(gattError(status));
            });
        }
    }
}
