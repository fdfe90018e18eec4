/*
 * Shows the chat conversations from the presenter in a list, and opens or deletes a conversation
 * on tap or long press. initView fills the list from loadAllConversationList. refreshAdapter
 * refills it, and onResume, onHiddenChanged, the long-press delete and the presenter's events all
 * call it; each refresh also posts a RefreshUnreadCountEvent. The int attribute "type" on a
 * conversation's last message decides which screen a tap opens and what a delete clears.
 */
package com.ixvatra.alumni.ui.chat.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.RefreshUnreadCountEvent;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.ConversationAdpter;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends FragmentView<IConversationListView,ConversationListPresenter>
        implements IConversationListView,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    /**
     * Activity captured in onCreateView and passed to the adapter as its context.
     */
    private Activity mContext;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.listView)
    ListView listView;
    private ConversationAdpter adpter;
    /**
     * The list the adapter shows, owned here. It stays null until initView runs, and the null
     * checks in onResume and onHiddenChanged rely on that.
     */
    private List<EMConversation> conversationList;

    public static ConversationListFragment newInstance(){
        return new ConversationListFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, null);
        mContext = this.getActivity();
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    public void initView(){
        // Pull-to-refresh is turned off, so the list changes through refreshAdapter instead.
        mSwipeLayout.setEnabled(false);
        conversationList = new ArrayList<>();
        // Copied into a list owned here, so later refreshes can clear and refill the same
        // instance.
        conversationList.addAll(getPresenter().loadAllConversationList());
        adpter = new ConversationAdpter(mContext,conversationList);
        listView.setAdapter(adpter);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Skipped while initView has not yet built the list.
        if(!hidden && conversationList != null){
            refreshAdapter();
        }
    }

    public void initEvent(){
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshAdapter() {
        // Cleared and refilled in place rather than replaced, because the adapter holds this same
        // list instance.
        conversationList.clear();
        conversationList.addAll(getPresenter().loadAllConversationList());
        adpter.notifyDataSetChanged();
        //刷新首页消息
        EventBus.getDefault().post(new RefreshUnreadCountEvent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter is showing.
        EMConversation conversation = conversationList.get(position);
        // A conversation with no messages ignores taps.
        if (conversation.getAllMsgCount() > 0) {
            // These defaults keep a conversation on the plain chat path (type 0) if its last
            // message lacks the attributes or the lookup throws.
            Integer type = 0;
            Integer groupId = 0;
            try{
                type = conversation.getLastMessage().getIntAttribute("type",0);
                groupId = conversation.getLastMessage().getIntAttribute("group_id",0);
            }catch (Exception e){
                e.printStackTrace();
            }
            // For example, a last message with type 3 and group_id 42 opens GroupApplyActivity
            // with extra groupId 42. A type outside 0 to 3 does nothing.
            switch (type){
                case 0://普通消息
                    if(conversation.isGroup()){
                        // The last argument picks the chat kind: 2 for a group conversation, 1 for
                        // a one-to-one chat.
                        IntentUtil.gotoChatActivity(getActivity(),conversation.getUserName(),2);
                    }else {
                        IntentUtil.gotoChatActivity(getActivity(),conversation.getUserName(),1);
                    }
                    break;
                case 1://系统消息
                    startActivity(new Intent(getActivity(), SystemMessageAvtivity.class));
                    break;
                case 2://好友申请
                    startActivity(new Intent(getActivity(), FriendApplyActivity.class));
                    break;
                case 3://群申请
                    // Only the group-apply case resets the unread count here, before opening its
                    // screen.
                    conversation.resetUnreadMsgCount();
                    startActivity(new Intent(getActivity(), GroupApplyActivity.class).putExtra("groupId",groupId));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume once the list exists.
        if(conversationList != null){
            refreshAdapter();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if(position != 0){ //第一项不能删除
            // The delete runs in the dialog's left-button callback, so nothing changes until the
            // user confirms.
            Utils.showNormalDialog(getActivity(), "是否确定删除会话?", new OnBtnLeftClickL() {
                @Override
                public void onBtnLeftClick() {
                    // The row is looked up when the button is pressed, from the list as it stands
                    // at that moment.
                    EMConversation conversation = conversationList.get(position);
                    Integer type = 0;
                    Integer groupId = 0;
                    try{
                        type = conversation.getLastMessage().getIntAttribute("type",0);
                        groupId = conversation.getLastMessage().getIntAttribute("group_id",0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Type 0 deletes the chat conversation by user name, and type 1 is left in
                    // place. Types 2 and 3 ask the presenter to clear the friend or group apply
                    // list, passing -1 as the group id for friend applies and the message's
                    // group_id for group applies.
                    switch (type){
                        case 0:
                            EMChatManager.getInstance().deleteConversation(conversation.getUserName());
                            break;
                        case 1:
                            break;
                        case 2:
                            getPresenter().clearApplyList(type,-1);
                            break;
                        case 3:
                            getPresenter().clearApplyList(type,groupId);
                            break;
                    }
                    // Reloads whatever the type, so the list and the unread count reflect the
                    // delete.
                    refreshAdapter();
                }
            },null);
        }
        // Returning true consumes the long press, position 0 included, so no item click follows
        // it.
        return true;
    }

    @Override
    public ConversationListPresenter createPresenter(IConversationListView view) {
        return new ConversationListPresenter();
    }
}
