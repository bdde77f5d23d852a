// Stand-in for BannerViewPager's page holder (com.zhpan.bannerview, not served here): only what the
// app calls, written from its callers: a RecyclerView holder of one page with setters for the
// views inside it, found by id.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
    }

    public void setVisibility(@IdRes int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
