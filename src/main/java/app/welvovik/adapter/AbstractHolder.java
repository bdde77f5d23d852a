/*
 * Base RecyclerView holder that calls initView while it is being constructed, before any subclass
 * field initializers run, and then receives data through bindView.
 */
package app.welvovik.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 抽象的Holder类,所有的ViewHolder集成实现此抽象类
 */

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
  public AbstractHolder(View view) {
    super(view);
    initView(view);
  }

  protected abstract void initView(View view);

  public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);

}
