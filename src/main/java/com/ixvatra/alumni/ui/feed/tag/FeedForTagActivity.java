/*
 * Shows a tag's feed as two tabs, thing and person, titled with the name passed in the intent. A
 * tab click stores the tab in currentTabIndex, updates the buttons and title bar, then calls the
 * presenter's onTabSelected. The presenter answers through showFragment with a fragment list
 * indexed by currentTabIndex, so the list must hold the thing and person fragments at the
 * positions of those tab constants. The activity listens to clicks on both tab buttons and both
 * title-bar sides.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.List;

public class FeedForTagActivity extends ActivityView<IFeedForTag, FeedForTagPresenter> implements IFeedForTag, View.OnClickListener {

    @Bind(R.id.btn_thing)
    TextView mBtnThing;
    @Bind(R.id.btn_person)
    TextView mBtnPerson;
    @Bind(R.id.titlebar)
    RelativeLayout mLayoutTitlebar;


    private TitleBar    mTitleBar;
    private int         currentTabIndex = TAB_THING; // 当前Tab页面索引
    private String      mQueryCode;
    private String      mName;


    @Override
    protected FeedForTagPresenter createPresenter(IFeedForTag view) {
        return new FeedForTagPresenter(mQueryCode);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so mQueryCode is already set if the presenter is
        // built there; a missing extra leaves the field null.
        if (getIntent() != null) {
            mQueryCode = getIntent().getStringExtra("queryCode");
            mName = getIntent().getStringExtra("name");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_for_tag);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitle();
        mBtnThing.setOnClickListener(this);
        mBtnThing.setSelected(true);
        mBtnPerson.setOnClickListener(this);
        initData();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(mLayoutTitlebar);
        mTitleBar.init(R.drawable.icon_titlebar_back, R.drawable.titlebar_publish, mName);
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    private void initData() {
        getPresenter().onTabSelected(TAB_THING);
    }

    @Override
    public void showFragment(List<Fragment> fragments) {
        // Every fragment is hidden first so only the selected one is shown. It is added to
        // layout_fragment only on first use, and commitAllowingStateLoss keeps a commit after
        // state saving from throwing.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment: fragments) {
            fragmentTransaction.hide(fragment);
        }
        Fragment fragment = fragments.get(currentTabIndex);
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_fragment, fragment);
        }
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }

    /**
     * Reads currentTabIndex to show the publish button only on the thing tab, so callers must set
     * the index before calling this.
     */
    private void resetBtn() {
        mBtnThing.setSelected(false);
        mBtnPerson.setSelected(false);
        if (currentTabIndex == TAB_THING) {
            mTitleBar.setRightVisible(View.VISIBLE);
        } else {
            mTitleBar.setRightVisible(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                this.finish();
                break;
            case R.id.layout_right:
                IntentUtil.gotoFeedPublishActivity(FeedForTagActivity.this);
                break;

            case R.id.btn_thing:
                currentTabIndex = TAB_THING;
                resetBtn();
                mBtnThing.setSelected(true);
                getPresenter().onTabSelected(TAB_THING);
                break;
            case R.id.btn_person:
                currentTabIndex = TAB_PERSON;
                resetBtn();
                mBtnPerson.setSelected(true);
                getPresenter().onTabSelected(TAB_PERSON);
                break;
        }
    }
}
