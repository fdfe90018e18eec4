/*
 * A sliding menu built from two inflated layouts: viewBehind below and viewAbove above. The menu
 * opens by moving viewAbove right with translationX, between 0 and getMenuWidth, by dragging or
 * through toggle. onInterceptTouchEvent decides when to take events from the children, and
 * onTouchEvent then drags or settles the content. The translation also serves as the open or
 * closed state.
 */
package com.ixvatra.alumni.widget.slidingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ixvatra.alumni.R;

/**
 * 侧滑菜单：菜单（viewBehind）在内容（viewAbove）下面，内容向右滑开后露出菜单，
 * 内容留下 behindOffset 宽度可见
 */
public class SlidingMenu extends FrameLayout {

    /**
     * 在内容任意位置滑动都能打开菜单
     */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private View mViewAbove;
    /**
     * In pixels: the width of content that stays visible when the menu is open, and the menu's
     * right margin.
     */
    private int mBehindOffset;
    /**
     * Only TOUCHMODE_FULLSCREEN lets a rightward drag open a closed menu; with any other value,
     * drags only work while the menu is open.
     */
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
        // No behindOffset attribute gives 0, so the menu spans the full width and the open content
        // slides fully off screen.
        mBehindOffset = a.getDimensionPixelSize(R.styleable.SlidingMenu_behindOffset, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutParams behindParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With this right margin, the menu fits exactly into the area that the content uncovers.
        behindParams.rightMargin = mBehindOffset;
        addView(inflater.inflate(a.getResourceId(R.styleable.SlidingMenu_viewBehind, 0), null), behindParams);
        mViewAbove = inflater.inflate(a.getResourceId(R.styleable.SlidingMenu_viewAbove, 0), null);
        a.recycle();
        // 内容区域接住所有触摸，不让它落到下面的菜单上
        mViewAbove.setClickable(true);
        // Added after the menu, so the content draws above it and gets touches first.
        addView(mViewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void toggle() {
        // Example: width 1080 and offset 200 move the content to 880 when opening, or back to 0
        // when closing.
        smoothTo(!isMenuShowing());
    }

    private boolean isMenuShowing() {
        // Any positive translation counts as showing, even partway through a drag or an animation.
        return mViewAbove.getTranslationX() > 0;
    }

    private int getMenuWidth() {
        return getWidth() - mBehindOffset;
    }

    private void smoothTo(boolean open) {
        // Animates rather than jumping; a drag cancels this animation in onTouchEvent.
        mViewAbove.animate().translationX(open ? getMenuWidth() : 0);
    }

    private boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // A drag starts once the horizontal move passes the touch slop and exceeds the vertical
        // one. An open menu can be dragged either way, a closed one only rightward and only in
        // full-screen mode.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                && (isMenuShowing() || dx > 0 && mTouchModeAbove == TOUCHMODE_FULLSCREEN)) {
            mDragging = true;
            // mLastX resets to where the drag starts, so the slop distance is not added to the
            // first move.
            mLastX = ev.getX();
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // 菜单打开时，点在内容上由这里处理（关闭菜单）
                return isMenuShowing() && mDownX >= mViewAbove.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    // The content follows the finger by the change since the last move, clamped to
                    // 0 through the menu width.
                    float x = mViewAbove.getTranslationX() + ev.getX() - mLastX;
                    mViewAbove.animate().cancel();
                    mViewAbove.setTranslationX(Math.max(0, Math.min(getMenuWidth(), x)));
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past half the menu width opens it, anything else closes it; a tap
                // without a drag has mDragging false, so it closes the menu. Example: menu width
                // 880 and release at 500 > 440 open it.
                smoothTo(mDragging && mViewAbove.getTranslationX() > getMenuWidth() / 2);
                mDragging = false;
                break;
        }
        // Returning true keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
