/*
 * Shows one chat group's details: a header (the icon, or the name's first letter), the name, a
 * member grid, and a button that either opens the group chat or sends a join request. Each
 * onResume asks GroupDetailPresenter for the detail, and the presenter answers through updateView,
 * which builds a fresh member adapter. The title bar's right button opens an action sheet for
 * muting, sharing and reporting. Muting goes through presenter.rmindChanged, which calls back
 * switchRemindSelect. Group managers long-press to enter delete mode, and the presenter answers a
 * deletion with removeData followed by refreshAdapter(false). EventBus registration spans onCreate
 * to onDestroy, so a KickGroupEvent closes the screen.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.events.KickGroupEvent;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.model.GroupDetailModel;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.GroupMemberAdapter;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GroupDetailActivity extends ActivityView<IGroupDetailView, GroupDetailPresenter> implements IGroupDetailView, View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.siv_header)
    SimpleDraweeView sivHeader;
    @Bind(R.id.tv_header)
    TextView tvHeader;
    @Bind(R.id.ll_header)
    LinearLayout llHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.gv_group_members)
    GridView gvGroupMembers;
    @Bind(R.id.btn_group_chat)
    Button btnGroupChat;
    /**
     * Chat-service id of the group, distinct from the "gid" extra returned by getGroupId. It keys
     * the friends lookup, chat navigation and the notification-mute list.
     */
    private String chatId;
    /**
     * Null until the first updateView; the share cases and the kick handler read it.
     */
    private GroupModel group;
    /**
     * 进入群聊、申请加群
     * true:进入群聊
     * false:申请加群
     **/
    private boolean isGroup = true;
    /**
     * 是否开启了消息通知
     * false:不开启
     */
    private boolean isRemind;

    /**
     * Replaced on every updateView and null before the first load, so refreshAdapter and
     * removeData do nothing until then.
     */
    private GroupMemberAdapter adapter;

    @Override
    protected GroupDetailPresenter createPresenter(IGroupDetailView v) {
        return new GroupDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // The check keeps the activity from being registered twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void initTitle() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back, R.drawable.icon_titlebar_more, R.string.detail);
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Right-button clicks reach this activity's onClick, where the layout_right case opens the
        // action sheet.
        titleBar.setOnClickRightListener(this);
    }

    private void initView() {
        chatId = getIntent().getStringExtra("chatId");
        FriendModel friendModel = AlumniApplication.getInstance().getFriends().get(chatId);
        // The friends map holds the groups the user is in, so a group missing from it is one to
        // apply to.
        isGroup = friendModel != null;
        btnGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroup) {
                    IntentUtil.gotoChatActivity(GroupDetailActivity.this, chatId, 2);
                } else {
                    getPresenter().sendGroupApply(UserManage.getInstance(GroupDetailActivity.this).getUid());
                }
                // The screen closes after either branch, whether it opened the chat or sent an
                // application.
                finish();
            }
        });
        gvGroupMembers.setOnItemLongClickListener(this);
        gvGroupMembers.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so membership or name changes made on other screens show when
        // the user comes back.
        getPresenter().getGroupDetail();
    }

    @Override
    public void updateView(GroupDetailModel data) {
        group = data.getGroupModel();
        LogUtil.e("group = " + group);
        if (group != null) {
            // Exactly one of the two header views is shown. With no icon, the letter tile is
            // visible and the image is gone. With an icon, the reverse holds.
            llHeader.setVisibility(TextUtils.isEmpty(group.getGroupIcon()) ? View.VISIBLE : View.GONE);
            sivHeader.setVisibility(TextUtils.isEmpty(group.getGroupIcon()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(group.getGroupIcon())) {
                // Uses the first character of the name, e.g. "Alumni" gives "A". The name must be
                // non-empty here.
                tvHeader.setText(group.getGroupName().substring(0, 1));
            } else {
                // The stored icon value is appended to a fixed base address to form the image URI.
                sivHeader.setImageURI(Uri.parse("http://img.campus.example/" + group.getGroupIcon()));
            }
            tvName.setText(group.getGroupName());
        }
        List<GroupMemberModel> members = data.getGroupMemebers();
        //群类型为2且当前用户是管理员时，末尾追加一个空的成员项
        if (group != null && group.getGroupType() == 2) {
            if (isPresident()) {
                members.add(new GroupMemberModel());
            }
        }
        // The gid extra must parse as an integer (e.g. "42"), otherwise Integer.valueOf throws
        // NumberFormatException.
        adapter = new GroupMemberAdapter(this, members, isPresident(),Integer.valueOf(getGroupId()));
        gvGroupMembers.setAdapter(adapter);
        // If the SDK holds no muted-group list, isRemind keeps its previous value. Otherwise it is
        // true when this chatId is not muted.
        if (EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled() != null){
            isRemind = !EMChatManager.getInstance().getChatOptions()
                    .getGroupsOfNotificationDisabled().contains(chatId);
        }
    }

    /**
     * True only if the gid extra equals the code of one of the groups the profile manages. A null
     * or empty list gives false.
     */
    private boolean isPresident() {
        List<TagItemModle> managerGroups = AlumniApplication.getInstance().getProfileModel().getManagerGroups();
        if (managerGroups != null && managerGroups.size() > 0) {
            for (TagItemModle groupItem : managerGroups) {
                if (getGroupId().equals(groupItem.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra("gid");
    }


    @Override
    public void refreshAdapter(boolean isDel) {
        if (adapter != null) {
            adapter.setIsDel(isDel);
        }
    }

    @Override
    public void removeData(int position) {
        if (adapter != null) {
            adapter.getDatas().remove(position);
        }
    }

    @Override
    public void switchRemindSelect() {
        // Flips the local flag instead of re-reading the SDK list, relying on rmindChanged having
        // just toggled that list. The dialog's selected state is the inverse of isRemind, so
        // selected means muted.
        isRemind = !isRemind;
        if (mDialog != null) {
            mDialog.setRemindSelect(isRemind ? false : true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_right:
                showActionDialog();
                break;
            case R.id.layout_remind:
                getPresenter().rmindChanged(chatId);
                mDialog.dismiss();
                break;
            case R.id.btn_share_wechat:
                // The share title is the join prompt plus the group name. The description is the
                // group's keywords, or a default blurb when they are empty. group must already be
                // loaded.
                shareWeiXin("一键申请加入" + group.getGroupName(), TextUtils.isEmpty(group.getKeyWords()) ? "校友campus.example：找人神器，找到所有校友。" : group.getKeyWords(), "http://img.campus.example/" + group.getGroupIcon(), "group", group.getId() + "");
                mDialog.dismiss();
                break;
            case R.id.btn_share_friend_circle:
                shareCircle("一键申请加入" + group.getGroupName(), TextUtils.isEmpty(group.getKeyWords()) ? "校友campus.example：找人神器，找到所有校友。" : group.getKeyWords(), "http://img.campus.example/" + group.getGroupIcon(), "group", group.getId() + "");
                mDialog.dismiss();
                break;
            case R.id.layout_report:
                IntentUtil.gotoReportActivity(this, "group");
                mDialog.dismiss();
                break;

        }

    }

    private ActionSheetDialog mDialog;

    private void showActionDialog() {
        // Re-reads the mute state each time the sheet opens. A missing list counts as nothing
        // muted, so isRemind is true.
        if (EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled() != null){
            isRemind = !EMChatManager.getInstance().getChatOptions()
                    .getGroupsOfNotificationDisabled().contains(chatId);
        } else {
            isRemind = true;
        }
        mDialog = new ActionSheetDialog(GroupDetailActivity.this).builder(ActionSheetDialog.ShowView.SOCIETY_DETAIL)
                .setCancelable(true).setCanceledOnTouchOutside(true);
        // Sharing is hidden for group type 1, and until the detail has loaded; it is shown for
        // every other type.
        mDialog.setShareVisibility(group != null && group.getGroupType() != 1);
        mDialog.setRemindSelect(isRemind ? false : true);
        mDialog.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only managers of this group can enter delete mode.
        if (isPresident()) {
            adapter.setIsDel(true);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current user's own tile is ignored. If the tapped tile shows a delete mark, the
        // member's removal is requested. A profile opens only when the grid is not in delete mode,
        // so in delete mode a tap on an unmarked tile does nothing.
        if (adapter != null && !adapter.isSelf(position)) {
            if (adapter.isShowDel(position)) {
                getPresenter().deleteGroupUser(adapter.getDatas().get(position).getUid(), position);
            }
            if (!adapter.isDel()) {
                startActivity(new Intent(GroupDetailActivity.this, ProfileActivity.class).putExtra("uid", adapter.getDatas().get(position).getUid()));
            }
        }
    }

    /**
     * Delivered by EventBus to this onEvent method while the activity is registered. It reports
     * the removal and closes the screen.
     */
    public void onEvent(KickGroupEvent kgevent) {
        ToastUtil.show("您已被移出" + group.getGroupName());
        finish();
    }


    @Override
    public void setBtnGroupChatEnable(boolean enabled) {
        // Switches the button between two fixed colors to match its enabled state. The presenter
        // disables it after a join request succeeds.
        btnGroupChat.setBackgroundColor(Color.parseColor(enabled?"#1aa193":"#84ccc9"));
        btnGroupChat.setEnabled(enabled);
    }
}
