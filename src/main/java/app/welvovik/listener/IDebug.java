/*
 * Declares a single method that receives a boolean debug flag.
 */
package app.welvovik.listener;

public interface IDebug {
    void setDebug(boolean debug);
}
