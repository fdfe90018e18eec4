/*
 * Shows a group's pending join applications. Adapter callbacks let the user agree to or refuse an
 * application by its apply id, open an applicant's profile, or write to them. The title's right
 * button builds an action sheet. onClick handles two ids: one ignores every listed application,
 * and the other opens ChoosePersonActivity for this group. The presenter reads the group id and
 * the adapter back through getGroupId and getAdapter, so the adapter made in updateView is state
 * the two share. On destroy, a RefreshConversationListEvent is posted on the default EventBus.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.GroupApplyModel;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.GroupApplyAdapter;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyActivity extends ActivityView<IGroupApplylView, GroupApplyPresenter> implements IGroupApplylView, GroupApplyAdapter.OnGroupApplyAdapterListener, View.OnClickListener {
    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected GroupApplyPresenter createPresenter(IGroupApplylView view) {
        return new GroupApplyPresenter();
    }


    private GroupApplyAdapter adapter;
    /**
     * Set only by the title's right button. onClick dismisses it, so both of its branches assume
     * the sheet has been built first.
     */
    private ActionSheetDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        final TitleBar titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back, R.drawable.icon_titlebar_more, getString(R.string.group_apply_text));
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap, and the field is overwritten so onClick
                // dismisses the latest one.
                dialog = new ActionSheetDialog(GroupApplyActivity.this).builder(ActionSheetDialog.ShowView.SOCIETY_APPLY).setCancelable(true).setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    public void updateView(List<GroupApplyModel> list) {
        // Registering this activity as the listener is what routes agree, refuse, detail and send
        // taps back to the methods below.
        adapter = new GroupApplyAdapter(this, list);
        listview.setAdapter(adapter);
        adapter.setOnGroupApplyAdapterListener(this);
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public Integer getGroupId() {
        // Defaults to 0 when the extra is missing. The presenter uses this value for every request
        // it makes.
        return getIntent().getIntExtra("groupId", 0);
    }

    @Override
    public GroupApplyAdapter getAdapter() {
        // Null until updateView has run. The presenter dereferences it in clearApplyList.
        return adapter;
    }

    @Override
    public void onAgree(Integer applyId) {
        getPresenter().groupAgreeApply(applyId);
    }

    @Override
    public void onRefuse(Integer applyId) {
        getPresenter().groupRefusreApply(applyId);
    }

    @Override
    public void onCheckDetail(AuthorModel author) {
        startActivity(new Intent(this, ProfileActivity.class).putExtra("uid", author.getUid()));
    }

    @Override
    public void onSend(AuthorModel author) {
        // Wraps the single applicant in a one-element list under the "list" extra. This is the
        // same shape ChoosePersonActivity sends, so SendLetterActivity gets one kind of input.
        ArrayList<GroupMemberModel> newList = new ArrayList<>();
        newList.add(new GroupMemberModel(author.getUid(), author.getName(), author.getStudentNo(), author.getHeadPic(), author.getSchoolCode()));
        startActivity(new Intent(this, SendLetterActivity.class).putParcelableArrayListExtra("list", newList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_clean_message:
                //全部忽略
                if (adapter != null && adapter.getDatas().size() > 0) {
                    // Joins every listed apply id with commas. For example, ids 3 and 7 give
                    // "3,7,", which is trimmed to "3,7" below.
                    String applyIds = "";
                    for (GroupApplyModel model : adapter.getDatas()) {
                        applyIds += model.getApplyId() + ",";
                    }
                    // Items are removed from the list, and the list told so, before the request is
                    // sent. The presenter's success callback then refreshes the adapter again.
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                    getPresenter().groupIgnoreApplyList(applyIds.substring(0, applyIds.length() - 1));
                    dialog.dismiss();
                }
                break;
            case R.id.layout_all_speak:
                // No isFromGroupDetail extra is passed, so it reads false. The chooser therefore
                // loads this group's applicants and sends the choice to SendLetterActivity.
                startActivity(new Intent(this, ChoosePersonActivity.class).putExtra("groupId", getGroupId()));
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after the screen is torn down, so any subscribers can reload conversations.
        EventBus.getDefault().post(new RefreshConversationListEvent());
    }
}
