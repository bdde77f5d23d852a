/*
 * A single callback with no arguments and no result, for callers to implement.
 */
package app.touch;

public interface Callback2 {
    void apply();
}
