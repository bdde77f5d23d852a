package app.welvovik.start;

import android.app.Application;

/**
 * The phone's part under the start: what a device around the app provides (its radios, network,
 * position and the other apps installed on it), set up before the app starts.
 */
public final class Phone {
    private Phone() {}

    /** Sets the phone up before the launcher activity runs. */
    public static void setUp(Application app) {
        standin.hosts.Hosts.install(app);
    }

    /** Carries out a step that is the phone's (not the app's); false when the step isn't one. */
    public static boolean step(String step) {
        return false;
    }
}
