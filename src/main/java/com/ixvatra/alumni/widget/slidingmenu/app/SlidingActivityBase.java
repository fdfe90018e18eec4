/*
 * Interface for an activity that sets the view placed behind its content three ways (view with
 * layout parameters, bare view, layout resource id), exposes its SlidingMenu, and switches between
 * content, menu and secondary menu.
 */
package com.ixvatra.alumni.widget.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.ixvatra.alumni.widget.slidingmenu.SlidingMenu;

/**
 * SlidingActivity helper interface to save girth code.
 */
public interface SlidingActivityBase {
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    public void setBehindContentView(View view);

    public void setBehindContentView(int layoutResID);

    public SlidingMenu getSlidingMenu();

    public void toggle();

    public void showContent();

    public void showMenu();

    public void showSecondaryMenu();

    public void setSlidingActionBarEnabled(boolean b);

}
