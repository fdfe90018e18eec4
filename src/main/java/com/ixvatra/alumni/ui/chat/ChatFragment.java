/*
 * Hosts two child fragments, the conversation list and the friend list, and switches between them
 * from a two-way toggle in the title bar. currentTabIndex records the selected tab and indexes the
 * fragments list, which showFragment fills lazily in tab order and reuses afterwards. onCreateView
 * must bind the views before onViewCreated builds the title bar from them and shows the first tab.
 */
package com.ixvatra.alumni.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.chat.conversation.ConversationListFragment;
import com.ixvatra.alumni.ui.chat.friend.FriendListFragment;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表与好友列表的切换
 */
public class ChatFragment extends FragmentView<IChatVIew, ChatPresenter>
        implements IChatVIew, View.OnClickListener {
    @Bind(R.id.lv_message)
    ListView lvMessage;
    @Bind(R.id.lv_friends)
    ListView lvFriends;
    @Bind(R.id.titlebar)
    RelativeLayout titlebar;
    private MainActivity mContext;
    private View mView;
    /**
     * Holds at most one fragment per tab, at the index of its tab constant.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTabIndex = 0;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public ChatPresenter createPresenter(IChatVIew view) {
        return new ChatPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity; any other activity makes this cast fail.
        mContext = (MainActivity) getActivity();
        mView = inflater.inflate(R.layout.fragment_chat, null);
        // Fills the @Bind fields from the inflated view; onDestroyView unbinds them, so they are
        // null from then until the next onCreateView.
        ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar must exist before the first showFragment, which runs with index 0 and so
        // creates the conversation list first.
        initTitle();
        showFragment();
    }

    @Override
    public void onClick(View v) {

    }

    private void initTitle() {
        final TitleBar titleBar = new TitleBar(titlebar);
        titleBar.init(null, null,
                getString(R.string.chat_text), getString(R.string.friends_text));
        titleBar.setOnToggleChangeListener(new TitleBar.OnToggleChangeListener() {
            @Override
            public void onToggleChange(boolean isLeftChecked) {
                // The left side of the toggle selects conversations and the right side selects
                // friends.
                currentTabIndex = isLeftChecked ? TAB_CONVERSINE : TAB_FRIEND;
                showFragment();
            }
        });
    }


    @Override
    public void setMessageListVisibility(boolean isShow) {
        // GONE also drops the list's layout space, unlike INVISIBLE.
        lvMessage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFriendsListVisibility(boolean isShow) {
        lvFriends.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void showFragment() {

        // A fragment is taken only when the index equals the list size. The index must never
        // be more than the size: tab 0 is shown first, then tab 1. A fragment that the child
        // fragment manager restored under the tab's tag is taken back; otherwise a new one is made.
        if (currentTabIndex == fragments.size()) {
            Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(currentTabIndex));
            fragments.add(restored != null ? restored : currentTabIndex == TAB_CONVERSINE ? ConversationListFragment.newInstance() : FriendListFragment.newInstance());
        }
        Fragment fragment = fragments.get(currentTabIndex);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // All added tab fragments, restored ones too, are hidden, the selected one is added if
        // needed, and then it is shown, all in one transaction.
        for (Fragment _Fragment : getChildFragmentManager().getFragments()) {
            fragmentTransaction.hide(_Fragment);
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_fragment, fragments.get(currentTabIndex), String.valueOf(currentTabIndex));
        }
        // Allowing state loss lets a switch made after the state is saved go through without an
        // exception, at the cost that the switch may not survive a restore.
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }

}
