/*
 * A SwipeRefreshLayout that also loads more when its ListView child scrolls to the end. The scroll
 * listener shows a footer, sets isLoading and calls OnLoadListener.onLoad. The caller must call
 * setLoading(false) when loading ends, which removes the footer and allows the next load.
 */
package com.ixvatra.alumni.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixvatra.alumni.R;

/**
 * 下拉刷新，ListView 滚动到底部时加载更多（OnLoadListener 为 null 时不再加载）
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView mListView;
    private View mFooter;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated once and reused, and added or removed as the loading state changes.
        mFooter = LayoutInflater.from(context).inflate(R.layout.layout_listview_footer, null, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last ListView child is the one used; the layout needs one, since its scroll listener
        // is set right after.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
            }
        }
        mListView.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (loading) {
            // false makes the footer non-selectable, so it cannot be clicked as a data row.
            mListView.addFooterView(mFooter, null, false);
        } else {
            mListView.removeFooterView(mFooter);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when a listener is set, no load or refresh is running, the list has rows
        // beyond its headers, and the last row is visible. Example: first 10, visible 5, total 15
        // gives 15 >= 15, so it loads.
        if (mOnLoadListener != null && !isLoading && !isRefreshing() && totalItemCount > mListView.getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // isLoading is set before onLoad, so further onScroll calls skip loading until
            // setLoading(false).
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
