package com.ixvatra.alumni.ui.chat;

import com.ixvatra.alumni.presenter.IView;

public interface IChatVIew extends IView {
    /**
     * Tab indices, also used as indexes into the fragment list in ChatFragment.
     */
    int TAB_CONVERSINE = 0;
    int TAB_FRIEND = 1;

    /**
     * 设置消息列表的显示与否
     *
     * @param isShow true:显示，false:隐藏
     */
    void setMessageListVisibility(boolean isShow);

    /**
     * 设置好友列表的显示与否
     *
     * @param isShow true:显示，false:隐藏
     */
    void setFriendsListVisibility(boolean isShow);
}
