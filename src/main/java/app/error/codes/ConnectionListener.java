/*
 * Callback pair for a connection opening, or closing with a code and reason.
 */
package app.error.codes;

public interface ConnectionListener {
    void onConnect();

    void onDisconnect(int errorCode, String reason);
}
