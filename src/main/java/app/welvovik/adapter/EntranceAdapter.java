/*
 * Shows one page of a shared list, where page mIndex starts at item mIndex*mPageSize.
 * onCreateViewHolder leaves the layout and the holder type to a PageMenuViewHolderCreator.
 * onBindViewHolder then gives each holder its item and that item's index in the whole list.
 */
package app.welvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.welvovik.utils.LogUtils;

import java.util.List;

public class EntranceAdapter<T> extends RecyclerView.Adapter<AbstractHolder> {

  private IOnItemClickListener onItemClickListener;
  private List<T> mDatas;
  private int mIndex;
  private int mPageSize;
  private PageMenuViewHolderCreator mPageMenuViewHolderCreator;

  public EntranceAdapter(PageMenuViewHolderCreator pageMenuViewHolderCreator, List<T> datas,
      int index,
      int pageSize, IOnItemClickListener onItemClickListener) {
    this.mDatas = datas;
    this.mPageSize = pageSize;
    this.mIndex = index;
    this.mPageMenuViewHolderCreator = pageMenuViewHolderCreator;
    this.onItemClickListener = onItemClickListener;

  }

  @Override
  public int getItemCount() {
    // The last page gets the leftover count and every other page is full. With 25 items and a page
    // size of 10, page 2 has 25 - 20 = 5 items and page 1 has 10.
    return (mDatas.size() <= ((mIndex + 1) * mPageSize)) ? (mDatas.size() - mIndex * mPageSize)
        : mPageSize;
  }

  @Override
  public long getItemId(int position) {
    // Ids are indices into the whole list, so position 3 on page 2 with a page size of 10 gives
    // 23.
    return position + mIndex * mPageSize;
  }

  @Override
  public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutId = mPageMenuViewHolderCreator.getLayoutId();
    View v = LayoutInflater.from(parent.getContext())
        .inflate(layoutId, parent, false);
    return mPageMenuViewHolderCreator.createHolder(v);
  }

  @Override
  public void onBindViewHolder(AbstractHolder holder, final int position) {
    final int currentPos = mIndex * mPageSize + position;
    // 绑定View和数据
    holder.bindView(holder, mDatas.get(currentPos), currentPos);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 回调
        if (onItemClickListener != null) {
          // The listener receives the position within this page, not currentPos.
          onItemClickListener.onItemClick(position);
        }

        LogUtils.e("点击item:" + position);
      }
    });

  }

  public interface IOnItemClickListener {

    void onItemClick(int position);
  }

}
