/*
 * Shows a pull-to-refresh list of chat contacts. The presenter hands a FriendListModel to
 * showListView, which clears and refills the friends list given to the adapter and then calls
 * notifyDataSetChanged. A pull asks the presenter's initData to reload. Tapping a row maps its
 * linkType to a chat type and opens the chat through IntentUtil.
 */
package com.ixvatra.alumni.ui.chat.friend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FriendListModel;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.FriendAdapter;
import com.ixvatra.alumni.util.IntentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Friends tab: society and class groups first, then people by their sort letters. A row opens its
 * chat.
 */
public class FriendListFragment extends FragmentView<IFriendListView, FriendListPresenter>
        implements IFriendListView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private SwipeRefreshLayout mSwipeLayout;
    private FriendAdapter adapter;
    /**
     * Row order is unions, then classes, then sorted link men; onItemClick reads from this list by
     * position.
     */
    private List<FriendModel> friends = new ArrayList<>();

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public FriendListPresenter createPresenter(IFriendListView view) {
        return new FriendListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        adapter = new FriendAdapter(getActivity(), friends);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void showListView(FriendListModel friendList) {
        friends.clear();
        friends.addAll(friendList.getUnionList());
        friends.addAll(friendList.getClassList());
        // This is set while the list holds only unions and classes, so the adapter gets the group
        // count before any people are appended. For example, 2 unions and 3 classes give 5.
        adapter.setClassCount(friends.size());
        List<FriendModel> linkMen = friendList.getLinkManList();
        Collections.sort(linkMen, new Comparator<FriendModel>() {
            @Override
            public int compare(FriendModel lhs, FriendModel rhs) {
                // String.valueOf turns each sort letter into a string so they compare by char
                // code; "#" (35) sorts before "A" (65).
                return String.valueOf(lhs.getSortLetters()).compareTo(String.valueOf(rhs.getSortLetters()));
            }
        });
        friends.addAll(linkMen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onRefresh() {
        // A pull only asks the presenter to reload; the spinner keeps turning until
        // setRefreshing(false) is called.
        getPresenter().initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // linkType 0 is a person; class (1) and society (2) rows are group chats.
        FriendModel friend = friends.get(position);
        // position indexes friends directly, which holds only while the ListView has no header
        // views.
        IntentUtil.gotoChatActivity(getActivity(), friend.getThirdCode(), friend.getLinkType() == 0 ? 1 : 2);
    }
}
