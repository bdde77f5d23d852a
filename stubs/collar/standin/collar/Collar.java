// Stand-in for the collar (a BLE device speaking the app's text protocol), for runs under
// Robolectric. Collar.putInRange(context) switches the phone's Bluetooth on and makes the collar
// advertise as "CZL_4455" to LE scans. A GATT connection to it (from a scan result or by its MAC)
// reaches it through Robolectric's Bluetooth shadows: it offers one service whose 0000ff01
// characteristic takes writes and sends notifications (once its CCCD is written), and it answers
// each UTF-8 command written there with the line the app's parsers expect, computed from the
// command: notifyenable -> its MAC; enroll -> binded (or unbind when bound to another account);
// SWL_cmd_wifi_ssid:<ssid>&&password:<pwd> -> WiFi_Connected (WiFi_Disconnected_1 for no SSID,
// WiFi_Disconnected_2 for no password); SWL_cmd_init_device -> SWL_data_init_status:1 (and it
// forgets its network and settings); SWL_cmd_binded -> binded; any other SWL_cmd_<name>:<args>
// (location, power_mode, led, buzzer...) is kept and acknowledged as SWL_data_<name>:<args>.
// power(false) switches it off: its connection drops and it answers no connection until power(true).
package standin.collar;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Collar {
    public static final String MAC = "C0:11:22:33:44:55";
    public static final String NAME = "CZL_4455";
    public static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** How long the collar takes to answer a command. */
    private static final long REPLY_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> received = new ArrayList<>();
    /** The last value of each other SWL_cmd setting (location, power_mode, led, buzzer...). */
    private final Map<String, String> settings = new HashMap<>();
    private boolean boundElsewhere;
    /** Switched off: links drop and connections get no answer. */
    private boolean off;
    private BluetoothDevice device;
    private String wifiSsid;
    private Link link;

    private Collar() {
    }

    /** Turns the phone's Bluetooth on and puts the collar in range of its scans and connections. */
    public static Collar putInRange(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        Collar collar = new Collar();
        collar.device = device;
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(collar::connected);
        // Scans started later find it; a scan already running hears it now.
        ScanResult advertisement = new ScanResult(device, null, -55, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(advertisement);
        for (ScanCallback scan : scanner.getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }
        return collar;
    }

    /** Makes the collar answer enroll with unbind, as one bound to another account does. */
    public void setBoundElsewhere(boolean boundElsewhere) {
        this.boundElsewhere = boundElsewhere;
    }

    /** The commands the app has written to the collar, in order. */
    public List<String> received() {
        return Collections.unmodifiableList(received);
    }

    /** The network the collar joined last, or null. */
    public String wifiSsid() {
        return wifiSsid;
    }

    /** The last value of an SWL_cmd setting, e.g. setting("location") = "<lng>&&<lat>&&<radius>". */
    public String setting(String name) {
        return settings.get(name);
    }

    /** Notifies a line the collar sends on its own (e.g. attitude frames), if the app subscribed. */
    public void send(String line) {
        if (link != null) link.notifyLine(line);
    }

    /** Switches the collar off (its connection drops, as out of range) or on again. */
    public void power(boolean on) {
        off = !on;
        if (off) {
            link = null;
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private void connected(BluetoothGatt gatt) {
        if (off) return;
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(characteristic);
        link = new Link(gatt, characteristic, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(link);
        handler.post(() -> shadowGatt.notifyConnection(MAC));
    }

    /** The reply to one command, or null when the collar doesn't answer it. */
    private String answer(String command) {
        if (command.equals("notifyenable")) return MAC;
        if (command.equals("enroll")) {
            return boundElsewhere ? "unbind" : "binded";
        }
        if (!command.startsWith("SWL_cmd_")) return null;
        String body = command.substring("SWL_cmd_".length());
        int colon = body.indexOf(':');
        String name = colon < 0 ? body : body.substring(0, colon);
        String args = colon < 0 ? "" : body.substring(colon + 1);
        switch (name) {
            case "init_device":
                wifiSsid = null;
                settings.clear();
                return "SWL_data_init_status:1";
            case "binded":
                return "binded";
            case "wifi_ssid":
                return joinWifi(args);
            default:
                settings.put(name, args);
                return "SWL_data_" + body;
        }
    }

    /** args is "<ssid>&&password:<password>". */
    private String joinWifi(String args) {
        String separator = "&&password:";
        int at = args.indexOf(separator);
        String ssid = at < 0 ? args : args.substring(0, at);
        String password = at < 0 ? "" : args.substring(at + separator.length());
        if (ssid.isEmpty()) return "WiFi_Disconnected_1";
        if (password.isEmpty()) return "WiFi_Disconnected_2";
        wifiSsid = ssid;
        return "WiFi_Connected";
    }

    /**
     * Sits between Robolectric's GATT shadow and the app's callback: passes every event on, and
     * reads what the app writes to the characteristic or its CCCD.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCharacteristic characteristic;
        private final BluetoothGattCallback app;
        private boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.characteristic = characteristic;
            this.app = app;
        }

        @SuppressWarnings("deprecation")
        void notifyLine(String line) {
            if (!notifying) return;
            byte[] value = line.getBytes(StandardCharsets.UTF_8);
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState != android.bluetooth.BluetoothProfile.STATE_CONNECTED) notifying = false;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
            String command = new String(written.getValue(), StandardCharsets.UTF_8);
            app.onCharacteristicWrite(g, written, status);
            received.add(command);
            String reply = answer(command);
            if (reply != null) handler.postDelayed(() -> notifyLine(reply), REPLY_DELAY_MS);
        }
    }
}
