/*
 * One method maps an OkHttp Request to a String, possibly throwing IOException.
 */
package app.welvovik.http;

import java.io.IOException;

import okhttp3.Request;

public interface BufferListener {
    String getJsonResponse(Request request) throws IOException;
}
