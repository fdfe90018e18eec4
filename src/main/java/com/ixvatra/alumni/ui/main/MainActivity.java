/*
 * Runs the main screen. It has a bottom tab bar that switches between fragments supplied by
 * MainPresenter, and a sliding side menu. The menu lists the user's tags and group codes and holds
 * search, society, reminder and add-tag entries. onCreate binds the views, builds the tab badges,
 * loads the tag list, registers three prioritised chat broadcast receivers and a connection
 * listener, then checks for updates; onDestroy removes those registrations. The receivers refresh
 * the unread badges, mark acks and turn command or reminder messages into EventBus events for
 * other screens. currentTabIndex is shared by the tab listener, showFragment and the receivers.
 */
package com.ixvatra.alumni.ui.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMConnectionListener;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.umeng.update.UmengUpdateAgent;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.EMChatInteractorImpl;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.events.FinishActivityEvent;
import com.ixvatra.alumni.events.KickGroupEvent;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.events.RefreshForbiddenMeListEvent;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.events.RefreshMeFeedEvent;
import com.ixvatra.alumni.events.RefreshUnreadAlterCountEvent;
import com.ixvatra.alumni.events.RepeatLoginEvent;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.TagAdapter;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity;
import com.ixvatra.alumni.ui.feed.find.FindPersonActivity;
import com.ixvatra.alumni.ui.feed.notice.FeedNoticeListActivity;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.widget.BadgeView;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.slidingmenu.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainActivity extends ActivityView<IMainView, MainPresenter> implements IMainView, View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.rg_main_tabs)
    RadioGroup rgMainTabs;
    @Bind(R.id.slidingmenu)
    SlidingMenu mSlidingMenu;

    private TagAdapter mAdapter;
    /**
     * Rows shown in the side menu: the profile's tags first, then the group query codes copied
     * from mGroupDatas; list positions index straight into this list.
     */
    private List<TagItemModle> mDatas = new ArrayList<TagItemModle>();
    /**
     * Group query codes are kept apart so the tag part can be rebuilt in onActivityResult without
     * reloading them.
     */
    private List<TagItemModle> mGroupDatas = new ArrayList<TagItemModle>();
    /**
     * Radio buttons in RadioGroup child order; the tab index read from each button's tag must
     * match its position here.
     */
    private List<RadioButton> mTabs;

    private int currentTabIndex = TAB_CHAT;//当前选中的tab索引

    private ListView mLvTag;
    private TextView mTvRemindNum;
    private ImageView mBtnAddTag;
    private LinearLayout mLayoutScoiety;
    private LinearLayout mLayoutNotice;
    private TitleBar mTitleBar;
    private LinearLayout mLayoutSearch;

    @Override
    protected MainPresenter createPresenter(IMainView view) {
        return new MainPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must come before the presenter calls, because initData asks the presenter for
        // the profile and updateUnreadLabel needs the badges built in initToolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        getPresenter().setContext(this);
        getPresenter().onTabSelected(TAB_CHAT);
        initReceiver();
        checkUpdate();
    }

    private void initView() {
        // Binding must precede initToolbar, which walks rgMainTabs.
        ButterKnife.bind(this);
        initToolbar();
        UserManage.getInstance(this).setFirst(true);

        // Chat is the starting tab, so the menu starts with the same touch mode that onTabSelected
        // sets for TAB_CHAT.
        mSlidingMenu.setTouchModeAbove(2);
        mLvTag = (ListView) mSlidingMenu.findViewById(R.id.left_menu_lv);//Menu中 列表
        mTvRemindNum = (TextView) mSlidingMenu.findViewById(R.id.tv_remind_num);
        mBtnAddTag = (ImageView) mSlidingMenu.findViewById(R.id.btn_add_tag);
        mLayoutSearch = (LinearLayout) mSlidingMenu.findViewById(R.id.layout_search);
        mLayoutScoiety = (LinearLayout) mSlidingMenu.findViewById(R.id.layout_society);
        mLayoutNotice = (LinearLayout) mSlidingMenu.findViewById(R.id.layout_remind);

        mAdapter = new TagAdapter(this, mDatas);
        mLvTag.setAdapter(mAdapter);
        mLvTag.setOnItemClickListener(this);
        mLayoutScoiety.setOnClickListener(this);
        mLayoutNotice.setOnClickListener(this);
        mBtnAddTag.setOnClickListener(this);
        mLayoutSearch.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Shows any cached profile at once; getUserProfile then fetches a fresh copy, which
        // presumably arrives through setUserTagList.
        if (AlumniApplication.getInstance().getProfileModel() != null) {
            setUserTagList(AlumniApplication.getInstance().getProfileModel());
        }

        getPresenter().getUserProfile("");
        updateUnreadLabel();

        // Kept for newMessageNotify, which posts through this manager.
        nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //控制底部菜单按钮事件
    private List<BadgeView> mBadgeViews;

    /**
     * Shared by every tab button. For example, with tab 0 current and tag "1" checked, index 1
     * differs, so button 1 is checked and button 0 unchecked. The unchecking fires this listener
     * again with isChecked false and is ignored. The presenter is then told about tab 1 and the
     * menu touch mode is adjusted. Re-checking the current tab does nothing.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int index = Integer.valueOf((String) buttonView.getTag());
            if (index != currentTabIndex && isChecked) {
                mTabs.get(index).setChecked(true);
                mTabs.get(currentTabIndex).setChecked(false);
                currentTabIndex = index;
                getPresenter().onTabSelected(currentTabIndex);
                onTabSelected();
            }
        }

    };

    /**
     * 创建底部菜单
     */
    private void initToolbar() {
        mBadgeViews = new ArrayList<BadgeView>();
        mTabs = new ArrayList<RadioButton>();
        // Each child of the group is assumed to be a RadioButton; every one gets the shared
        // listener and a zeroed badge centred on it.
        for (int i = 0; i < rgMainTabs.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgMainTabs.getChildAt(i);
            radioButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
            BadgeView badgeView = new BadgeView(this);
            badgeView.setBadgeCount(0);
            badgeView.setBadgeGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            badgeView.setBadgeMargin(16, 0, 0, 16);
            badgeView.setTargetView(radioButton);
            mBadgeViews.add(badgeView);
            mTabs.add(radioButton);
        }
    }

    /**
     * Only the feed tab lets the sliding menu be dragged from anywhere on screen; chat and mine
     * share the other mode value.
     */
    private void onTabSelected() {
        switch (currentTabIndex) {
            case TAB_CHAT:
                mSlidingMenu.setTouchModeAbove(2);
                break;
            case TAB_FEED:
                mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                break;
            case TAB_MINE:
                mSlidingMenu.setTouchModeAbove(2);
                break;
        }
    }

    /**
     * Created lazily on first request and reused afterwards.
     */
    public TitleBar getTitleBar() {
        if (mTitleBar == null)
            mTitleBar = new TitleBar(this);
        return mTitleBar;
    }

    @Override
    public void setTouchModeAbove(int touchMode) {
        mSlidingMenu.setTouchModeAbove(touchMode);
    }

    @Override
    public void setSlidingMenuScroll() {
        mSlidingMenu.toggle();
    }

    @Override
    public void setUserTagList(ProfileModel data) {
        // Both lists are cleared first so repeated profile loads replace rows instead of
        // appending. With 3 tags and 2 codes the menu shows 5 rows, codes at positions 3 and 4.
        mDatas.clear();
        mGroupDatas.clear();
        mDatas.addAll(data.getTagModels());
        mGroupDatas.addAll(data.getQueryCodes());
        mDatas.addAll(mGroupDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void repeatLogin() {
        // The stored user is cleared before other screens are finished and the school picker is
        // opened, so the app restarts from selection without the old login.
        UserManage.getInstance(this).clearUser();
        EventBus.getDefault().post(new FinishActivityEvent());
        Intent intent = new Intent(this, SelectSchoolActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under "index" and read back by onRestoreInstanceState.
        outState.putInt("index", currentTabIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        currentTabIndex = savedInstanceState.getInt("index");
    }

    @Override
    public void showFragment(List<Fragment> fragments) {
        // Every fragment is hidden, then only the one at currentTabIndex is added (on first use)
        // and shown. commitAllowingStateLoss lets the switch commit even after the state has been
        // saved.
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        for (Fragment item : fragments) {
            fragmentTransaction.hide(item);
        }
        Fragment fragment = fragments.get(currentTabIndex);

        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_fragment, fragment);
        }
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        // These must match the registrations in initReceiver; unregisterReceiver throws for a
        // receiver that is not registered.
        unregisterReceiver(msgReceiver);
        unregisterReceiver(ackMessageReceiver);
        unregisterReceiver(cmdMessageReceiver);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                startActivity(new Intent(this, FindPersonActivity.class));
                break;
            case R.id.layout_society:
                IntentUtil.gotoSocietyActivity(this);
                break;
            case R.id.layout_remind:
                startActivity(new Intent(this, FeedNoticeListActivity.class));
                break;
            case R.id.btn_add_tag:
                IntentUtil.gotoTagListActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 4 rebuilds only the tag part from the application's profile and
                // re-appends the saved group codes, so the group rows survive a tag edit.
                case 4:

                    mDatas.clear();
                    mDatas.addAll(AlumniApplication.getInstance().getProfileModel().getTagModels());
                    mDatas.addAll(mGroupDatas);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into mDatas, so tags and group codes open the same feed screen
        // with their own code and name.
        IntentUtil.gotoFeedForTagActivity(this, mDatas.get(position).getCode(), mDatas.get(position).getName());
    }

    /**
     * 接受消息
     */
    private NewMessageBroadcastReceiver msgReceiver;
    /**
     * Handles ack broadcasts at priority 3 and aborts them so lower-priority receivers do not see
     * them. A message is marked acked unless it is a single chat with the sender that ChatActivity
     * currently has open; that one is left for the chat page.
     */
    private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();

            updateUnreadLabel();
            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");

            EMConversation conversation = EMChatManager.getInstance().getConversation(
                    from);
            if (conversation != null) {
                // 把message设为已读
                EMMessage msg = conversation.getMessage(msgid);

                if (msg != null) {

                    if (ChatActivity.activityInstance == null) {
                        msg.isAcked = true;
                    } else {
                        if (msg.getChatType() != EMMessage.ChatType.Chat
                                || !from.equals(ChatActivity.activityInstance
                                .getToChatUsername())) {
                            msg.isAcked = true;
                        }
                    }
                }
            }
        }
    };
    /**
     * Handles command (pass-through) messages, which carry no chat content, by turning the "type"
     * attribute into EventBus events. It runs at priority 3 and aborts further delivery.
     */
    private BroadcastReceiver cmdMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();

            updateUnreadLabel();
            LogUtil.e("收到透传消息");
            EMMessage message = intent.getParcelableExtra("message");
            ProfileModel model = AlumniApplication.getInstance().getProfileModel();
            // A missing type defaults to 0 and hits the default branch. A missing push extension
            // is caught, leaving notice null.
            int type = message.getIntAttribute("type", 0);
            String notice = null;
            try {
                notice = message.getJSONObjectAttribute("em_apns_ext").getString("em_push_title");
                LogUtil.e("cmdMessageReceiver notice = " + notice + "===type = " + type);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

            switch (type) {
                // 动态提醒
                case 4:
                case 5:
                case 6:
                case 7: {
                    // The message's count is added to the stored unread reminder count. For
                    // example, a stored count of 2 and a message count of 3 give 5, which is saved
                    // and posted. With no profile, the message count alone is posted.
                    int count = message.getIntAttribute("count", 0) + (model != null ? model.getUnreadAlterCount() : 0);
                    LogUtil.e(message.getIntAttribute("count", 0) + "= count = " + count);
                    if (model != null) model.setUnreadAlterCount(count);
                    EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(count));
                    EventBus.getDefault().post(new RefreshMeFeedEvent());
                    break;
                }
                // 禁言列表变化
                case 8:
                    EventBus.getDefault().post(new RefreshForbiddenMeListEvent(notice));
                    break;
                // Types 8 and 9 both refresh the forbidden list, passing the push title along.
                case 9:
                    EventBus.getDefault().post(new RefreshForbiddenMeListEvent(notice));
                    break;
                // 被踢出社团
                case 10:
                    EventBus.getDefault().post(new KickGroupEvent());
                    EventBus.getDefault().post(new RefreshFriendListEvent());
                    break;
                // 好友被删除，移除对应会话
                case 11:
                    // The push title is used as the conversation key here, so the entry removed is
                    // the one named by notice.
                    EMChatManager.getInstance().getAllConversations().remove(notice);
                    EventBus.getDefault().post(new RefreshFriendListEvent());
                    break;
                default:
                    break;
            }

            // The action is read only for the log line.
            CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
            String action = cmdMsgBody.action;
            LogUtil.e(String.format("透传消息：action:%s,message:%s", action, message.getBody()));
        }
    };


    /**
     * 新消息广播接收者
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        /**
         * Runs at priority 3 for each new chat message. When ChatActivity is showing the same
         * group (matched by recipient) or the same sender (single chat), it returns before
         * aborting, so the broadcast still reaches the chat page.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String from = intent.getStringExtra("from");
            // 消息id
            String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            // 正在与发送方聊天时交由聊天页面处理
            if (ChatActivity.activityInstance != null) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    if (message.getTo().equals(
                            ChatActivity.activityInstance.getToChatUsername()))
                        return;
                } else {
                    if (from.equals(ChatActivity.activityInstance
                            .getToChatUsername()))
                        return;
                }
            }
            LogUtil.e("收到新消息");
            // 中止广播，不再向后续接收者传递
            abortBroadcast();

            ProfileModel model = AlumniApplication.getInstance().getProfileModel();
            int type = message.getIntAttribute("type", 0);
            String notice = null;
            try {
                notice = message.getJSONObjectAttribute("em_apns_ext").getString("em_push_title");
                LogUtil.e(type + "notice  = " + notice);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            // Type 1 with sub_type 2 refreshes the friend list. Any type above 3 is deleted from
            // its conversation, so reminder messages do not stay in the chat history.
            if (type == 1 && message.getIntAttribute("sub_type", 0) == 2) {
                EventBus.getDefault().post(new RefreshFriendListEvent());
            } else if (type > 3) {
                EMConversation conversation = EMChatManager.getInstance().getConversation(from);
                conversation.removeMessage(message.getMsgId());
            }

            switch (type) {
                case 4:
                case 5:
                case 6:
                case 7: {
                    // Same count accumulation as in the command receiver, e.g. stored 2 plus
                    // message 3 gives 5.
                    int count = message.getIntAttribute("count", 0) + (model != null ? model.getUnreadAlterCount() : 0);
                    LogUtil.e(message.getIntAttribute("count", 0) + "= count = " + count);
                    if (model != null) model.setUnreadAlterCount(count);
                    EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(count));
                    EventBus.getDefault().post(new RefreshMeFeedEvent());
                    break;
                }
                default:
                    break;
            }
            // Background notifications are turned off while the sender is in the forbidden list
            // and on otherwise. The setting is global, so it follows the latest sender.
            EMChatManager.getInstance().getChatOptions()
                    .setShowNotificationInBackgroud(
                            AlumniApplication
                                    .getInstance()
                                    .getForbiddenMeList()
                                    .contains(from) ? false : true);

            // Reached for every message not handed to the open chat page, so the conversation list
            // and chat badge reflect it.
            EventBus.getDefault().post(new RefreshConversationListEvent());
            updateUnreadLabel();
            if (currentTabIndex == TAB_CHAT) {
            }
        }
    }

    /**
     * All three receivers use priority 3, so they run before lower-priority receivers of the same
     * ordered broadcasts and can abort them.
     */
    private void initReceiver() {
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
        IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getCmdMessageBroadcastAction());
        cmdMessageIntentFilter.setPriority(3);
        registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        // Called only after the receivers and the connection listener are in place.
        EMChat.getInstance().setAppInited();
    }

    /**
     * 消息提醒
     */
    private Notification notification;
    private NotificationManager nManager;

    /**
     * The ticker and target screen are chosen by type: 1, 2 and 3 open the system, friend-apply
     * and group-apply screens. Any other type opens ChatActivity for the sender, whose name is
     * looked up in the friends map. The chat type is passed as 2 for groups and 1 for single
     * chats.
     */
    private void newMessageNotify(EMMessage message) {
        Intent intent = null;
        String ticker = null;
        int type = message.getIntAttribute("type", 0);
        switch (type) {
            case 1:
                ticker = "系统消息";
                intent = new Intent(this, SystemMessageAvtivity.class);
                break;
            case 2:
                ticker = "好友申请";
                intent = new Intent(this, FriendApplyActivity.class);
                break;
            case 3:
                ticker = "社团申请";
                int groupId = message.getIntAttribute("group_id", 0);
                intent = new Intent(this, GroupApplyActivity.class).putExtra("groupId", groupId);
                break;
            default:
                ticker = AlumniApplication.getInstance().getFriends().get(message.getFrom()).getName();
                intent = new Intent(this, ChatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_CHATID", message.getUserName());
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    intent.putExtra("KEY_CHARTTYPE", 2);// 群聊
                } else {
                    intent.putExtra("KEY_CHARTTYPE", 1);// 单聊
                }
                break;
        }
        String notice = null;
        try {
            notice = message.getJSONObjectAttribute("em_apns_ext").getString("em_push_title");
            LogUtil.e("notice  = " + notice);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        // The push title becomes both the ticker text and the body; if it was missing, both are
        // null.
        notification = new Notification(R.drawable.ic_launcher, notice, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The request code and notification id are both R.string.app_name, with
        // FLAG_UPDATE_CURRENT. Each new notification therefore replaces the previous one and its
        // intent, rather than stacking.
        PendingIntent pi = PendingIntent.getActivity(this, R.string.app_name,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(this, getString(R.string.app_name) + "|" + ticker, notice,
                pi);
        nManager.notify(R.string.app_name, notification);
    }

    /**
     * 刷新未读消息数
     */
    @Override
    public void updateUnreadLabel() {
        // The total unread count across all conversations goes on the chat tab badge.
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        mBadgeViews.get(TAB_CHAT).setBadgeCount(count);
    }


    @Override
    public void updateUnreadAlterCount(int count) {
        // The same reminder count appears in the side menu text and on the feed tab badge.
        mTvRemindNum.setText(count + "");
        mBadgeViews.get(TAB_FEED).setBadgeCount(count);
    }

    /**
     * Kept in a final field so onDestroy removes the same instance that initReceiver added.
     */
    private final MyConnectionListener connectionListener = new MyConnectionListener();

    /**
     * 连接监听listener
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

            // Callbacks may arrive off the main thread, so work is posted to the UI thread.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onDisconnected(final int error) {
            // For other errors a new login is started with the stored chat id and token, but only
            // if the SDK reports no login. For the two listed codes the connection is flagged
            // closed and a RepeatLoginEvent carries the message; -1023 swaps in the frozen-account
            // text.
            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // -1023：账号被移除，-1014：账号在其他设备登录
                    if (error != -1023 && error != -1014) {
                        if (!EMChat.getInstance().isLoggedIn())
                            new EMChatInteractorImpl().getService(UserManage.getInstance(MainActivity.this).getChatId(), UserManage.getInstance(MainActivity.this).getToken());
                    } else {
                        AlumniApplication.getInstance().setIsHxConectColsed(true);
                        String message = "您的账号已在其他设备登录";
                        if (error == -1023) {
                            message = "你的帐号未通过审核，已被冻结";
                        }
                        EventBus.getDefault().post(new RepeatLoginEvent(message));
                    }
                }
            });
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // Called last in onCreate, after the receivers are registered.
        UmengUpdateAgent.setUpdateOnlyWifi(false);//非wifi下也进行更新检测
        UmengUpdateAgent.update(this);//进行更新
    }
}
