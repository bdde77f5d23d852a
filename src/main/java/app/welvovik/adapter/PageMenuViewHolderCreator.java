/*
 * Supplies the layout to inflate and builds the holder for each item view.
 */
package app.welvovik.adapter;

import android.view.View;

/**
 * PageMenuView中创建ViewHolder的接口
 */

public interface PageMenuViewHolderCreator {
  AbstractHolder createHolder(View itemView);

  int getLayoutId();
}
