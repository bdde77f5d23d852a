/*
 * Gives every LifecycleListener callback an empty body, so subclasses override only the events
 * they need.
 */
package app.lifecycle;

/**
 * 提供了默认的空实现
 */
public abstract class LifecycleAdapter implements LifecycleListener {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroyView() {
    }
}
