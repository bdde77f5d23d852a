/*
 * Callback contract: onScrollable receives a position, while onInVisible takes no arguments.
 */
package app.welvovik.utils;

/**
 * @description 吸顶监听
 */
public interface OnStickyChangeListener {

    void onScrollable(int position);

    void onInVisible();

}
