/*
 * A flow layout that wraps children onto new lines, taken from the org.apmem library, with default
 * margins for children added in code.
 */
package com.ixvatra.alumni.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子控件从左到右排列，排满换行（org.apmem.tools.layouts.FlowLayout）
 */
public class FlowLayout extends org.apmem.tools.layouts.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 用代码添加的子控件之间留出间距
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = super.generateDefaultLayoutParams();
        // Pixel margins on the right and bottom only, so items are spaced within a row and between
        // rows; children from XML get their own params, not these.
        params.setMargins(0, 0, 10, 10);
        return params;
    }
}
