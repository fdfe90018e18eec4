/*
 * Tab indices for the tag feed screen, and the call that shows its fragments.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.support.v4.app.Fragment;

import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedForTag extends IView{
	int TAB_THING = 0;
	int TAB_PERSON= 1;
	void showFragment(List<Fragment> fragments);
}
