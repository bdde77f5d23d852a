package app.welvovik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.collar.Collar;

/**
 * The phone's part under the start: what a device around the app provides (its radios, network,
 * position and the other apps installed on it), set up before the app starts. Bluetooth is on with
 * the collar stand-in in range; the phone is online on the 2.4 GHz Wi-Fi network "Home", which its
 * scans list; GPS is on with a fix at home, and its geocoder ({@link Places}, named in
 * robolectric.properties) knows the places around. Steps: `move:<lat>,<lng>` gives the phone a new
 * fix, delivered to the app's location listeners as Android delivers one; `push:<title>=<body>`
 * has the push service send a notification push, which the push stand-in hands to the app's
 * receiver (the lines the app logs are printed).
 */
public final class Phone {
    private Phone() {}

    public static final double HOME_LAT = 22.7056;
    public static final double HOME_LNG = 114.2353;
    /** The collar stand-in in range of the phone's Bluetooth. */
    public static Collar collar;

    /** Places around home: name, first address line, latitude (all on home's longitude). */
    private static final Object[][] PLACES = {
            {"Sunny Garden", "1 Sunny Rd", HOME_LAT}, {"Maple Court", "12 Maple Rd", 22.7065}, {"Hill Tower", "8 Hill Rd", 22.7236}};

    /** Sets the phone up before the launcher activity runs. */
    public static void setUp(Application app) {
        collar = Collar.putInRange(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        shadowOf(app.getSystemService(WifiManager.class)).setStartScanSucceeds(true);
        joinWifi("Home", 2437);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(HOME_LAT, HOME_LNG));
        standin.hosts.Hosts.install(app);
    }

    /** Carries out a step that is the phone's (not the app's); false when the step isn't one. */
    public static boolean step(String step) {
        Application app = RuntimeEnvironment.getApplication();
        if (step.startsWith("move:")) {
            String[] at = step.substring(5).split(",");
            shadowOf(app.getSystemService(LocationManager.class))
                    .simulateLocation(fix(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim())));
            return true;
        }
        if (step.equals("collar:off") || step.equals("collar:on")) {
            collar.power(step.equals("collar:on"));
            return true;
        }
        if (step.startsWith("push:")) {
            String[] push = step.substring(5).split("=", 2);
            int logged = ShadowLog.getLogs().size();
            if (!PushServiceFactory.getCloudPushService().receive(push[0], push.length > 1 ? push[1] : "")) {
                System.out.println("(no push: the app has not registered with the push service)");
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLog.getLogs().stream().skip(logged).forEach(line -> System.out.println("log: " + line.tag + " " + line.msg));
            return true;
        }
        return false;
    }

    /** The phone joins the network [ssid] on [frequency] MHz, and its scan, now done, lists it. */
    public static void joinWifi(String ssid, int frequency) {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult network = new ScanResult();
        network.SSID = ssid;
        network.BSSID = "00:1a:2b:3c:4d:5e";
        network.frequency = frequency;
        shadowOf(wifi).setScanResults(List.of(network));
        // Sticky, as Android sends it: every receiver registered later gets the connected state too.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_BSSID, network.BSSID)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The phone's microphone: a recording's file holds the sound it hears, the file `-Dsound` names (none without it). */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            String sound = System.getProperty("sound", "");
            try {
                if (!sound.isEmpty()) Files.copy(Paths.get(sound), Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * The phone's speaker: a track plays its sound in real time, its head moving on with the app's
     * clock at its sample rate while it plays and there is sound to play, held while paused, back to
     * 0 on a flush; a non-blocking write takes what its buffer has room for (Robolectric's takes
     * everything and counts it played at once, so a song would end as it starts).
     */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        /** Frames played up to the app's time [at] (ns), -1 while the track doesn't play. */
        private long played, at = -1;

        private long head() {
            long written = super.getPlaybackHeadPosition(), now = SystemClock.elapsedRealtimeNanos();
            if (at < 0) return played;
            long head = played + (now - at) * track.getSampleRate() / 1_000_000_000L;
            if (head < written) return head;
            // Nothing left to play: the head waits for more.
            played = written;
            at = now;
            return written;
        }

        private int fits(int size, boolean blocking) {
            int frame = track.getFormat().getFrameSizeInBytes();
            long room = (track.getBufferSizeInFrames() - (super.getPlaybackHeadPosition() - head())) * frame;
            return blocking ? size : (int) Math.max(0, Math.min(size, room));
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            return super.native_write_byte(data, offset, fits(size, blocking), format, blocking);
        }

        @Implementation
        @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            return super.native_write_native_bytes(data, position, fits(size, blocking), format, blocking);
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            if (at < 0) at = SystemClock.elapsedRealtimeNanos();
        }

        @Implementation
        protected void native_pause() {
            played = head();
            at = -1;
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            played = 0;
            if (at >= 0) at = SystemClock.elapsedRealtimeNanos();
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) head();
        }
    }

    /** The phone's geocoder: the places around home, nearest first, or those whose name has the words. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> near = places();
            near.sort(Comparator.comparingDouble(a -> Math.abs(a.getLatitude() - latitude) + Math.abs(a.getLongitude() - longitude)));
            return near.subList(0, Math.min(maxResults, near.size()));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return getFromLocationName(name, maxResults, -90, -180, 90, 180);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
            List<Address> found = places();
            found.removeIf(a -> !a.getFeatureName().contains(name) || a.getLatitude() < lowerLeftLatitude
                    || a.getLatitude() > upperRightLatitude || a.getLongitude() < lowerLeftLongitude || a.getLongitude() > upperRightLongitude);
            return found.subList(0, Math.min(maxResults, found.size()));
        }

        private static List<Address> places() {
            List<Address> places = new ArrayList<>();
            for (Object[] place : PLACES) {
                Address address = new Address(Locale.getDefault());
                address.setFeatureName((String) place[0]);
                address.setAddressLine(0, (String) place[1]);
                address.setLocality("Shenzhen");
                address.setAdminArea("Guangdong");
                address.setLatitude((Double) place[2]);
                address.setLongitude(HOME_LNG);
                places.add(address);
            }
            return places;
        }
    }
}
