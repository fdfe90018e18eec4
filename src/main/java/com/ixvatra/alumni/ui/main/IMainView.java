/*
 * Contract the main screen exposes to its presenter: tab selection, sliding-menu touch and scroll,
 * unread counts, user tags, fragments and a repeat-login call.
 */
package com.ixvatra.alumni.ui.main;

import android.support.v4.app.Fragment;

import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IMainView extends IView {
    /**
     * Tab indexes, numbered from 0 to 2.
     */
    int TAB_CHAT = 0;
    int TAB_FEED = 1;
    int TAB_MINE = 2;

    void setTouchModeAbove(int touchMode);

    void setSlidingMenuScroll();

    void updateUnreadLabel();

    void updateUnreadAlterCount(int unRead);

    void setUserTagList(ProfileModel profile);

    void showFragment(List<Fragment> fragments);

    void repeatLogin();

}
