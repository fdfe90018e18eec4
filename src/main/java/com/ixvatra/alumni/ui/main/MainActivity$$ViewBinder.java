/*
 * Fills MainActivity's tab RadioGroup and sliding menu fields from the layout by id, using
 * findRequiredView so a missing view fails during bind. unbind clears both fields again.
 */
package com.ixvatra.alumni.ui.main;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.slidingmenu.SlidingMenu;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main_tabs, "field 'rgMainTabs'");
    target.rgMainTabs = finder.castView(view, R.id.rg_main_tabs, "field 'rgMainTabs'");
    view = finder.findRequiredView(source, R.id.slidingmenu, "field 'mSlidingMenu'");
    target.mSlidingMenu = finder.castView(view, R.id.slidingmenu, "field 'mSlidingMenu'");
  }

  /**
   * ButterKnife.unbind in MainActivity.onDestroy reaches this method.
   */
  @Override public void unbind(T target) {
    target.rgMainTabs = null;
    target.mSlidingMenu = null;
  }
}
