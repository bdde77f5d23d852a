/*
 * Declares four no-result lifecycle callbacks, including onDestroyView.
 */
package app.lifecycle;

/**
 * 生命周期的监听，用于处理开始、停止和销毁被监听的生命周期事件
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();

    public void onDestroyView();
}
