/*
 * Four constants, ordered NONE, BASIC, HEADERS, BODY by ordinal.
 */
package app.welvovik.http;

public enum Level {
    NONE,

    BASIC,

    HEADERS,

    BODY
}
