/*
 * Supplies a fixed list of Views to a ViewPager, optionally as an endless carousel. getCount
 * reports Integer.MAX_VALUE pages when looping, and instantiateItem folds each page position back
 * onto the list by remainder. destroyItem does nothing, so every View stays attached once added.
 */
package app.welvovik.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;//传进来的数组
    /**
     * Stays false when the one-argument constructor is used, which gives a plain pager that does
     * not loop.
     */
    private boolean isCanLoop;//能否循环

    public PageViewPagerAdapter(List<View> pageViewList, boolean isCanLoop) {
        mViewList = pageViewList;
        this.isCanLoop = isCanLoop;
        if (mViewList == null) {
            mViewList = new ArrayList<>();
        }
    }

    public PageViewPagerAdapter(List<View> pageViewList) {
        mViewList = pageViewList;
        if (mViewList == null) {
            mViewList = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        if (mViewList.isEmpty()) {
            return 0;
        }
        return isCanLoop ? Integer.MAX_VALUE : mViewList.size();
    }

    //判断ViewPager中的view是否等于Object对象
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    //页面保留在容器中，不做移除
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    //对ViewPager中布局层进行赋值（添加到布局中）
    //position就是当前Page索引
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Maps any page to a list index: with three Views, page 7 becomes 7 % 3 = 1.
        position = position % mViewList.size();
        View view = mViewList.get(position);
        // One View serves many pages, so it is detached from this container before it is added
        // again.
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }


}
