/*
 * Screen listing friend requests, with actions to accept, ignore, view the sender's profile, chat,
 * or ignore all of them. The presenter loads the requests and passes them to updateView, which
 * installs a new adapter and registers this activity for the row callbacks. Those callbacks
 * forward to the presenter. After an accept succeeds, the presenter calls sendMsg, which sends the
 * requester a fixed text message through the chat SDK. Finishing the screen posts
 * RefreshConversationListEvent so the conversation list reloads.
 */
package com.ixvatra.alumni.ui.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FriendApplyModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.FriendApplyAdapter;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendApplyActivity extends ActivityView<IFriendApplyView, FriendApplyPresenter>
        implements IFriendApplyView, FriendApplyAdapter.OnFriendApplyLisenter,
        View.OnClickListener{

    @Bind(R.id.listview)
    ListView listview;
    private FriendApplyAdapter adapter;
    /**
     * A new action sheet is built on each title-bar right click; onClick dismisses the latest one
     * after clearing.
     */
    private ActionSheetDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_apply);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected FriendApplyPresenter createPresenter(IFriendApplyView view) {
        return new FriendApplyPresenter();
    }

    private void initTitle(){
        TitleBar titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back,R.drawable.icon_titlebar_more, getString(R.string.friend_apply_text));
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new ActionSheetDialog(FriendApplyActivity.this)
                        .builder(ActionSheetDialog.ShowView.FRIEND_APPLY)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    public void updateView(List<FriendApplyModel> friendApplyModelList){
        // Each load replaces the adapter, so getAdapter returns null until the first successful
        // load.
        adapter = new FriendApplyAdapter(this,friendApplyModelList);
        listview.setAdapter(adapter);
        adapter.setOnFriendApplyLisenter(this);
    }

    @Override
    public void refreshAdapter() {
        // No adapter exists before the first load, so there is nothing to refresh then.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public FriendApplyAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAgree(Integer applyId,AuthorModel author) {
        getPresenter().agreeApply(applyId, author);
    }

    @Override
    public void onIgnore(Integer applyId) {
        // A single id goes as a string, the same form onClick uses for its comma-joined list.
        getPresenter().ignoreApplyList(applyId + "");
    }

    @Override
    public void onCheckDetail(AuthorModel author) {
        startActivity(new Intent(this, ProfileActivity.class).putExtra("uid",author.getUid()));
    }

    @Override
    public void onChat(AuthorModel author) {
        IntentUtil.gotoChatActivity(this,author.getChatId(),1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_clean_friend:
                // Runs only when an adapter exists and holds at least one request.
                if(adapter != null && adapter.getDatas().size() > 0){
                    String applyIds = "";
                    for (FriendApplyModel model : adapter.getDatas()){
                        // Ids are joined with a trailing comma; for example, ids 5 and 9 give
                        // "5,9,". The substring below drops the last character and sends "5,9".
                        // The size check keeps the string non-empty, so that substring stays in
                        // range.
                        applyIds = applyIds + model.getApplyId()+",";
                    }
                    // The local rows are emptied, and the list told so, before the ignore request
                    // is sent.
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                    getPresenter().ignoreApplyList(applyIds.substring(0,applyIds.length() - 1));
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void sendMsg(AuthorModel author) {
        String username = author.getChatId();
        EMConversation conversation = EMChatManager.getInstance()
                .getConversation(username);
        // 创建一条文本消息
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        try {
            JSONObject jsonObject = new JSONObject();
            // The push title is the student's name followed by fixed text, stored as JSON under
            // em_apns_ext.
            jsonObject.put("em_push_title",
                    UserManage.getInstance(this).getStudentName() + "给你发来一条新消息");
            message.setAttribute("em_apns_ext", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The sender's icon and name travel as message attributes.
        message.setAttribute("headImage", UserManage.getInstance(this).getStudentIcon());
        message.setAttribute("userName",UserManage.getInstance(this).getStudentName());
        // Set to true when the recipient's chat id is in the application's forbidden-me list.
        message.setAttribute("em_ignore_notification",AlumniApplication.getInstance().getForbiddenMeList().contains(username));
        TextMessageBody txtBody = new TextMessageBody("我通过你的好友请求啦，聊聊呗");
        // 设置消息body
        message.addBody(txtBody);
        // 设置接收人
        message.setReceipt(username);

        // Added to the local conversation before sending, so it shows in the chat history whatever
        // the send result. The callback acts on neither success, error nor progress.
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every close, including the title-bar back button.
        EventBus.getDefault().post(new RefreshConversationListEvent());
    }
}
