/*
 * Hosts two child fragments in one container and switches between them from the title bar toggle.
 * Each fragment is created only when its tab is first shown; after that it is hidden and shown
 * rather than replaced, so it keeps its state. The left button asks the host activity, which must
 * implement IMainView, to scroll its sliding menu, and the right button opens the publish screen.
 */
package com.ixvatra.alumni.ui.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.feed.person.FeedOfPersonFragment;
import com.ixvatra.alumni.ui.feed.thing.FeedOfThingFragment;
import com.ixvatra.alumni.ui.main.IMainView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Main feed tab: the title toggle switches between the "事" and "人" lists; the left icon opens the
 * sliding menu and the right one publishes.
 */
public class FeedFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled lazily in tab order, 0 "事" then 1 "人".
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments. It starts at 0 to match setLeftChecked(true).
     */
    private int currentTabIndex = 0;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        TitleBar titleBar = new TitleBar(view.findViewById(R.id.titlebar));
        titleBar.init(R.drawable.titlebar_menu, R.drawable.titlebar_publish,
                getString(R.string.feed_of_thing), getString(R.string.feed_of_person));
        titleBar.setLeftChecked(true);
        titleBar.setOnClickLeftListener(this);
        titleBar.setOnClickRightListener(this);
        titleBar.setOnToggleChangeListener(new TitleBar.OnToggleChangeListener() {
            @Override
            public void onToggleChange(boolean isLeftChecked) {
                currentTabIndex = isLeftChecked ? 0 : 1;
                showFragment();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first tab is shown only once the view exists, because the transaction adds into
        // R.id.layout_fragment, which lives in that view.
        showFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast throws if the host activity does not implement IMainView.
            case R.id.layout_left:
                ((IMainView) getActivity()).setSlidingMenuScroll();
                break;
            case R.id.layout_right:
                IntentUtil.gotoFeedPublishActivity(getActivity());
                break;
        }
    }

    private void showFragment() {
        // The list grows only when the index equals its size. Tab 0 is added from onViewCreated,
        // so the first switch to index 1 finds size 1 and adds the second fragment.
        if (currentTabIndex == fragments.size()) {
            fragments.add(currentTabIndex == 0 ? FeedOfThingFragment.getInstance() : FeedOfPersonFragment.getInstance());
        }
        Fragment fragment = fragments.get(currentTabIndex);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Every fragment is hidden, the target included, and then only the target is shown, which
        // leaves exactly one visible.
        for (Fragment item : fragments) {
            fragmentTransaction.hide(item);
        }
        // Each fragment is added once; later switches only change visibility.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_fragment, fragment);
        }
        // commitAllowingStateLoss lets a toggle made after onSaveInstanceState go through instead
        // of throwing, but that change is not saved with the state.
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }
}
