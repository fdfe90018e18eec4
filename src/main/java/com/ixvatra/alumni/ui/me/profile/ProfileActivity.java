/*
 * Shows one alumnus's profile, chosen by the "uid" intent extra, and lets the user chat, send a
 * friend request, praise, open the feed, share the card, or use an action sheet to mute, remove or
 * report. The presenter loads the profile and calls updateView, which stores it in mProfile and
 * derives isFriend and isRemind. Click handlers read that state and call back into the presenter.
 * Results return through switchRemindSelect, setChatBtnEnabled and updateView, and a
 * RefreshFriendListEvent loads the profile again.
 */
package com.ixvatra.alumni.ui.me.profile;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.events.RefreshPersonListEvent;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.PixelUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能：校友详细信息
 *
 */
public class ProfileActivity extends ActivityView<IProfileView, ProfilePresenter> implements IProfileView, View.OnClickListener {

    /**
     * Only updateView assigns mProfile; clicks on the title bar, the chat button or the feed row
     * do nothing until a profile has loaded.
     */
    @Bind(R.id.siv_portrait)
    SimpleDraweeView sivPortrait;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tag_propeties)
    TagTextView tagPropeties;  //个性标签/性格
    @Bind(R.id.tv_selfintro)
    TextView tvSelfintro;  //自我介绍
    @Bind(R.id.tv_praiseCount)
    TextView tvPraiseCount; //点赞数
    @Bind(R.id.iv_cool)
    ImageView ivCool;
    @Bind(R.id.tv_coolCount)
    TextView tvCoolCount; //cool数
    @Bind(R.id.ll_tags)
    LinearLayout llTags;  //共同的标签
    @Bind(R.id.tv_sign)
    TextView tvFeedCount;
    @Bind(R.id.ll_feed)
    RelativeLayout llFeed;

    @Bind(R.id.ll_cool)
    LinearLayout llCool;
    @Bind(R.id.btn_chat)
    Button btnChat;
    @Bind(R.id.ll_root_tags)
    LinearLayout llRootTags;  //共同的标签
    private TitleBar titleBar;
    /**
     * True while the profile's chat id is absent from the application's forbidden-me list; it is
     * recomputed on each profile load and each time the sheet opens.
     */
    private boolean isRemind;
    /**
     * Set only in updateView from the friend status and false until then; it decides whether the
     * sheet shows the remind and release items and whether muting is sent.
     */
    private boolean isFriend;
    private ProfileModel mProfile;
    /**
     * The sheet built on the most recent title-bar tap; it stays null until the first tap, which
     * switchRemindSelect checks for.
     */
    private ActionSheetDialog mDialog;

    @Override
    protected ProfilePresenter createPresenter(IProfileView view) {
        return new ProfilePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView so that ButterKnife.bind finds the views, and
        // initView must run before initEvent, which attaches listeners to titleBar and btnChat.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initView();
        initEvent();
    }

    public void initView() {

        ButterKnife.bind(this);
        titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back, R.drawable.icon_titlebar_more, R.string.detail);
        // Only the feed row is routed to this activity's onClick; the title bar, chat button and
        // cool row get their own listeners in initEvent.
        llFeed.setOnClickListener(this);
    }

    public void initEvent() {
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProfile == null) return;
                // Example: if the chat id is in the forbidden-me list, isRemind is false and the
                // remind item starts selected; if the id is absent, the item starts unselected.
                isRemind = !AlumniApplication.getInstance().getForbiddenMeList().contains(mProfile.getChatId());
                mDialog = new ActionSheetDialog(ProfileActivity.this)
                        .builder(ActionSheetDialog.ShowView.PERSONAL_DETAILS)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                mDialog.setRemindSelect(!isRemind);
                mDialog.setRemindVisibility(isFriend);
                mDialog.setReleaseVisibility(isFriend);

                mDialog.show();
            }
        });

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProfile == null) return;
                // Friends go straight to the chat screen with their chat id; any other status gets
                // a confirmation dialog first.
                if (mProfile.getFriendStatus() == ProfileModel.STATA_FRIFEND) {
                    IntentUtil.gotoChatActivity(ProfileActivity.this, mProfile.getChatId(), 1);
                } else {
                    Utils.showNormalDialog(ProfileActivity.this, "确定向" + mProfile.getUserName() + "发送好友申请吗？", new OnBtnLeftClickL() {
                        @Override
                        public void onBtnLeftClick() {
                            // Confirming posts RefreshPersonListEvent and asks the presenter to
                            // send the request with the uid from UserManage; the presenter adds
                            // the viewed uid, and on success the button switches to its disabled
                            // applied state.
                            EventBus.getDefault().post(new RefreshPersonListEvent());
                            getPresenter().sendFriendApply(UserManage.getInstance(ProfileActivity.this).getUid());
                        }
                    }, null);
                }
            }
        });

        llCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter sends the praise for the intent's uid and reloads the whole
                // profile on success, so the counts and the cool icon change only after that round
                // trip.
                getPresenter().praise();
            }
        });

    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateView(ProfileModel profile) {
        mProfile = profile;
        // The image URI is the fixed image host followed by the head picture path from the model.
        sivPortrait.setImageURI(Uri.parse("http://img.alumni-app.example/" + profile.getHeadPic()));
        String name = profile.getUserName();
        tvName.setText(name);

        ivCool.setSelected(profile.isCool());
        // An empty or null self intro shows the placeholder string instead.
        tvSelfintro.setText(TextUtils.isEmpty(profile.getSelfIntro()) ? getString(R.string.profile_selfInfo_none) : profile.getSelfIntro());
        tvPraiseCount.setText(String.format(getString(R.string.profile_praiseCount_text), profile.getPraiseCount(), name));
        tvCoolCount.setText(String.format(getString(R.string.profile_coolCount_text), profile.getCoolCount(), name));
        tvFeedCount.setText(String.format(getString(R.string.profile_feedCount_text), profile.getFeedCount()));

        // The common-tags block is shown only when the list is non-null and non-empty; otherwise
        // the whole block is hidden rather than left blank.
        if (profile.getTagsCommon() != null && profile.getTagsCommon().size() > 0) {
            setCommonTags(profile.getTagsCommon());
            llRootTags.setVisibility(View.VISIBLE);
        } else {
            llRootTags.setVisibility(View.GONE);
        }
        setPropetieTags(profile.getPropetiesCommon());
        // This reads isFriend from the previous load; friendStatusChanged below replaces the text
        // for each of the three known statuses, so this text remains only for some other status
        // value.
        btnChat.setText(isFriend ? getString(R.string.chat_btn_text) : getString(R.string.add_friend));

        isRemind = !AlumniApplication.getInstance().getForbiddenMeList().contains(profile.getChatId());
        isFriend = mProfile.getFriendStatus() == ProfileModel.STATA_FRIFEND;  //是不是好友
        friendStatusChanged();

        // For a non-friend, the entry for the chat id is removed from what EMChatManager's
        // getAllConversations returns.
        if (!isFriend)
            EMChatManager.getInstance().getAllConversations().remove(mProfile.getChatId());

    }

    private void friendStatusChanged() {
        // Enabled state and the darker background are reset first, so a button left disabled and
        // lighter by an earlier apply state recovers when the status changes; a status outside the
        // three cases keeps its current text.
        if (mProfile != null) {
            btnChat.setEnabled(true);
            btnChat.setBackgroundColor(Color.parseColor("#1aa193"));
            switch (mProfile.getFriendStatus()) {
                case ProfileModel.STATA_NO_FRIFEND:
                    btnChat.setText(getString(R.string.add_friend));
                    break;
                case ProfileModel.STATA_APPLY:
                    btnChat.setBackgroundColor(Color.parseColor("#84ccc9"));
                    btnChat.setText(getString(R.string.send_friend_apply));
                    btnChat.setEnabled(false);
                    break;
                case ProfileModel.STATA_FRIFEND:
                    btnChat.setText(getString(R.string.chat_btn_text));
                    break;
            }
        }


    }

    @Override
    public String getUid() {
        // Returns null when the activity was started without a "uid" extra; the presenter uses
        // this id for every request.
        return getIntent().getStringExtra("uid");
    }

    @Override
    public void switchRemindSelect() {
        // Does nothing if the sheet was never opened; otherwise it flips the remind selection
        // after the server has accepted the change.
        if (mDialog != null) {
            mDialog.setRemindSelect(!mDialog.isRemindSelect());
        }
    }

    @Override
    public void setChatBtnEnabled(boolean isEnable) {
        // A failed request (true) only re-renders from the current status. A successful one
        // (false) marks the profile as applied locally, so the button turns lighter, shows the
        // send_friend_apply text and is disabled without a reload.
        if (!isEnable) mProfile.setFriendStatus(ProfileModel.STATA_APPLY);
        friendStatusChanged();
    }

    /**
     * 设置共同标签
     */
    public void setCommonTags(List<TagItemModle> commonTags) {
        // Existing rows are removed first so that a reload does not append duplicates. Each tag
        // becomes a wrap-content TextView with a 5 dp bottom margin, green when getEqual is true
        // and gray otherwise.
        llTags.removeAllViews();
        for (TagItemModle tag : commonTags) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, PixelUtil.dp2px(5, this));
            tv.setLayoutParams(lp);
            if (tag.getEqual()) {
                tv.setTextColor(getResources().getColor(R.color.green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.gray_text));
            }
            tv.setText(tag.getName());
            llTags.addView(tv);

        }
    }

    /**
     * 设置个性标签
     */
    public void setPropetieTags(List<TagItemModle> propetieTags) {
        tagPropeties.setTagViewMarginLeft(15);
        tagPropeties.setTagViewTextColor(getResources().getColor(R.color.white));
        tagPropeties.addList(propetieTags);

    }

    @Override
    public void onClick(View view) {
        // Each case uses the loaded profile. The cases other than the feed row handle action-sheet
        // items and dismiss mDialog afterward.
        if (mProfile == null) return;
        switch (view.getId()) {
            case R.id.ll_feed:
                IntentUtil.gotoMyFeedActivity(this, getUid(), mProfile.getUserName());
                break;
            case R.id.layout_remind:
                // Muting is requested only for friends, but the sheet is dismissed either way; on
                // success the presenter toggles the selection and posts
                // RefreshForbiddenMeListEvent.
                if (isFriend) getPresenter().forbiddenLinkMan(getUid(), mProfile.getChatId());
                mDialog.dismiss();
                break;
            case R.id.btn_share_wechat:
                // Both share cases send a title built from the school name and user name, the head
                // picture URL, the type "person" and the profile uid.
                shareWeiXin("分享校友名片给你！", "校友人脉：" + UserManage.getInstance(this).getSchoolName() + "－" + mProfile.getUserName(), "http://img.alumni-app.example/" + mProfile.getHeadPic(), "person", mProfile.getUid());
                mDialog.dismiss();
                break;
            case R.id.btn_share_friend_circle:
                shareCircle("校友人脉：" + UserManage.getInstance(this).getSchoolName() + "－" + mProfile.getUserName(), "校友alumni-app.example：找人神器，找到所有校友。", "http://img.alumni-app.example/" + mProfile.getHeadPic(), "person", mProfile.getUid());
                mDialog.dismiss();
                break;
            case R.id.layout_release:
                // The result arrives as a toast, and success posts RefreshFriendListEvent, which
                // reloads this profile through onEvent.
                getPresenter().delLinkMan();
                mDialog.dismiss();
                break;
            case R.id.layout_report:
                IntentUtil.gotoReportActivity(this, "profile");
                mDialog.dismiss();
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Named onEvent so that EventBus delivers RefreshFriendListEvent here; it reloads the profile
     * so the friend status and buttons follow the latest server data.
     */
    public void onEvent(RefreshFriendListEvent event) {
        getPresenter().getProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields through the generated
        // binder.
        ButterKnife.unbind(this);
    }
}
