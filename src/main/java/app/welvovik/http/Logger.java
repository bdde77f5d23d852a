package app.welvovik.http;

import okhttp3.internal.platform.Platform;

/** Log output for HTTP request and response information. */
public interface Logger {
    void log(int level, String tag, String msg);

    Logger DEFAULT = new Logger() {
        @Override public void log(int level, String tag, String msg) {
            // DEFAULT ignores tag. level goes straight to OkHttp's Platform log level, with no
            // throwable.
            Platform.get().log(msg, level, null);

        }
    };
}
