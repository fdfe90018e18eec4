/*
 * A GridView that measures to its full content height, so it can sit inside a list or ScrollView
 * without its own scrolling. A static helper sets the column count and width from the image count.
 */
package com.ixvatra.alumni.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度展开显示全部内容，用于放在列表或 ScrollView 中
 */
public class NoneScrollGridView extends GridView {

    /**
     * 发布说说页面中的图片网格
     */
    public boolean isPublish;

    public NoneScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold; with AT_MOST the grid
        // takes as much height as all rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 按图片数设置列数和宽度：1 张一列，2 张两列，3 张及以上三列
     */
    public static void setGridViewWidthBasedOnChildren(GridView gridView, int count) {
        // Example: item width 100, spacing 10 and padding 5 on each side, with count 2, give 2
        // columns and a width of 100*2 + 10*1 + 5 + 5 = 220.
        int columns = Math.min(count, 3);
        // The first adapter item, measured unconstrained, stands for all items, so the adapter
        // needs at least one item.
        View item = gridView.getAdapter().getView(0, null, gridView);
        item.measure(0, 0);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = item.getMeasuredWidth() * columns + gridView.getHorizontalSpacing() * (columns - 1)
                + gridView.getPaddingLeft() + gridView.getPaddingRight();
        gridView.setLayoutParams(params);
        gridView.setNumColumns(columns);
    }
}
