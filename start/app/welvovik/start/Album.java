package app.welvovik.start;

import android.app.Application;

/**
 * The phone's album under the start: the user's own picture and video files, listed where the
 * app's album looks for them.
 */
public final class Album {
    private Album() {}

    /** Puts the user's files in the phone's album before the app starts. */
    public static void setUp(Application app) {}
}
