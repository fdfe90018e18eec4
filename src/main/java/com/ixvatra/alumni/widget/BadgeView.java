/*
 * A red rounded label showing a count, which hides itself at zero. It sits at the top right of a
 * FrameLayout. setTargetView wraps an existing view in a new FrameLayout so that the badge draws
 * over it. Sizes given in dp are turned into pixels by dip.
 */
package com.ixvatra.alumni.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红色数字角标，数字为 0 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params with top-right gravity; setBadgeGravity and setBadgeMargin cast to
        // this type, so they rely on these params staying in place.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(dip(18));
        setMinHeight(dip(18));
        setPadding(dip(4), 0, dip(4), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius of half the 18 dp minimum height makes a one-digit badge a circle and longer
        // numbers a pill.
        background.setCornerRadius(dip(9));
        setBackgroundDrawable(background);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero and negative counts hide the badge with GONE, so it takes no space; the text is
        // still set.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * 边距单位为 dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }

    /**
     * 把目标控件放进一个 FrameLayout，角标叠在它上面
     */
    public void setTargetView(View target) {
        // The target must already have a ViewGroup parent. Its index and layout params are read
        // before removal so that the wrapper can take the same slot and size.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added after the target, so it draws on top.
        container.addView(this);
        parent.addView(container, index, params);
    }

    private int dip(int dp) {
        // Rounds to the nearest pixel: 18 dp at density 2.0 gives 36 + 0.5, cast to 36.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
