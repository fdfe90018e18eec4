package com.ixvatra.alumni.ui.feed.tag;

import android.support.v4.app.Fragment;

import com.ixvatra.alumni.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

public class FeedForTagPresenter extends Presenter<IFeedForTag>{
	private List<Fragment> mFragments;
	private String mQueryCode;

	public  FeedForTagPresenter(String queryCode){
		mQueryCode=queryCode;
		mFragments=new ArrayList<Fragment>();
	}

	/**
	 * Keeps each tab's fragment once, in tab order (tab 0 is selected first), and hands the whole
	 * list to the view on every selection.
	 */
	public void onTabSelected(int tab) {
		Fragment fragment = null;
		switch (tab) {
		case IFeedForTag.TAB_THING:
			fragment = FeedForTagOfThingFragment.getInstance(
					mQueryCode);
			break;
		case IFeedForTag.TAB_PERSON:
			fragment = FeedForTagOfPersonFragment.getInstance(
					mQueryCode);
			break;
		}
		if (tab == mFragments.size()) {
			mFragments.add(fragment);
		}
		getView().showFragment(mFragments);
	}


}
