package app.welvovik.widget;

/**
 * Wi-Fi 扫描结果汇总：同一个 SSID 的各个接入点把频率报给同一个对象，据此判断 2.4G / 5G / 双频，
 * setIsHotspot 按 BSSID 判断是否为手机热点。
 * Java, so callers can use both setFrequency(f) and frequency = f.
 */
public class WifiScanResult {

    private int frequency;
    private boolean has24G;
    private boolean has5G;
    private boolean hotspot;

    public int getFrequency() {
        return frequency;
    }

    /**
     * Keeps the last frequency and remembers every band seen, e.g. 2437 MHz is 2.4 GHz and
     * 5180 MHz is 5 GHz.
     */
    public void setFrequency(int frequency) {
        this.frequency = frequency;
        if (frequency >= 2400 && frequency < 2500) {
            has24G = true;
        } else if (frequency >= 4900 && frequency < 5900) {
            has5G = true;
        }
    }

    /**
     * Phone hotspots announce a locally administered MAC (second bit of the first byte set, as in
     * "02:…", "a6:…"), while routers use their maker-assigned address.
     */
    public void setIsHotspot(String ssid, String bssid) {
        if (bssid == null || bssid.length() < 2) {
            return;
        }
        try {
            hotspot = (Integer.parseInt(bssid.substring(0, 2), 16) & 0x02) != 0;
        } catch (NumberFormatException e) {
            hotspot = false;
        }
    }

    public boolean isHotspot() {
        return hotspot;
    }

    public boolean is24G() {
        return has24G && !has5G;
    }

    public boolean is5G() {
        return has5G && !has24G;
    }

    public boolean is245G() {
        return has24G && has5G;
    }
}
