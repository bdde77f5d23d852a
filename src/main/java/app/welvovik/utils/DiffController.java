package app.welvovik.utils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 封装 DiffUtil
 */
public class DiffController {
    private RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;

    /**
     * Package-private. A null recyclerView or adapter turns both compareToAndSet overloads into
     * silent no-ops.
     */
    DiffController(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
    }

    /**
     * An empty adapter or a null callback means there is nothing to diff, so the list is replaced
     * wholesale through setNewData. Otherwise the adapter diffs newList against its data with
     * itemCallback, off the main thread.
     */
    public void compareToAndSet(List newList, DiffUtil.ItemCallback itemCallback) {
        if(mRecyclerView == null || mAdapter == null) {
            return;
        }
        if (mAdapter.getData().size() == 0 || itemCallback == null) {
            mAdapter.setNewData(newList);
        } else {
            mAdapter.setDiffCallback(itemCallback);
            mAdapter.setDiffNewData(newList);
        }
    }

    /**
     * Same fallback as the other overload. Here the diff is computed from diffCallback and applied
     * together with newList.
     */
    public void compareToAndSet(List newList, DiffUtil.Callback diffCallback) {
        if(mRecyclerView == null || mAdapter == null) {
            return;
        }
        if (mAdapter.getData().size() == 0 || diffCallback == null) {
            mAdapter.setNewData(newList);
        } else {
            if (diffCallback != null) {
                // calculateDiff runs on the calling thread with move detection off, so a large
                // list blocks that thread for the whole comparison.
                mAdapter.setDiffNewData(DiffUtil.calculateDiff(diffCallback, false), newList);
            }
        }
    }
}
