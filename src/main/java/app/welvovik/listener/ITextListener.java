/*
 * Declares one callback, onClickText, which is handed a String when invoked.
 */
package app.welvovik.listener;

/**
 * 显示数据监听
 */

public interface ITextListener {

    void onClickText(String text);
}
