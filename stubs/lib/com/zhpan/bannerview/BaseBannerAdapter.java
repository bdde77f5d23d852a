// Stand-in for BannerViewPager's page adapter (com.zhpan.bannerview, not served here): only what
// the app uses, written from its callers. Subclasses name each page's layout (getLayoutId), wrap
// the inflated page in a holder (createViewHolder) and fill it (bindData) with the item at its
// position in the list; a looping banner repeats the list many times over, and bindData always
// gets the position within the list.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** How many times over a looping banner repeats its list. */
    static final int LOOP_TIMES = 500;

    final List<T> data = new ArrayList<>();
    boolean canLoop;
    BannerViewPager.OnPageClickListener pageClickListener;

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_TIMES : data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 wants every page to fill it.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = getRealPosition(position);
        // Set before bindData, so a click listener bindData sets on the page wins.
        if (pageClickListener != null) {
            holder.itemView.setOnClickListener(v -> pageClickListener.onPageClick(v, realPosition));
        }
        bindData(holder, data.get(realPosition), realPosition, data.size());
    }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);
}
