/*
 * Drives the group application screen. When it takes the view, it resets the group's unread count
 * and fetches the application list for the view's group id into updateView. Agree, refuse and
 * ignore-all each send one request, and on success call clearApplyList. clearApplyList reads the
 * view's adapter, and when getStatusCount returns 0 it also clears that group's apply messages
 * from the conversation list. It then notifies the adapter. A successful agree also stores the
 * returned data as text in chatId and posts RefreshFriendListEvent. Errors from these three
 * requests are not reported to the user.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.biz.interactor.ConversationListInteractor;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.GroupInteractor;
import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.GroupApplyModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GroupApplyPresenter extends Presenter<IGroupApplylView> {
    private GroupInteractor groupInteractor;
    private ConversationListInteractor conversationListInteractor;

    private String chatId; //用来保存聊天的id

    public GroupApplyPresenter() {
        groupInteractor = new GroupInteractorImpl();
        conversationListInteractor = new ConversationListInteractorImpl();
    }

    @Override
    protected void onTakeView(IGroupApplylView view) {
        super.onTakeView(view);
        LogUtil.e("onTakeView .... " + getView().getGroupId());
        // The count is reset before the list is fetched. The same 3 is passed to clearApplyList,
        // so the two calls must stay in step.
        conversationListInteractor.resetUnreadMsgCountBySystem(3, getView().getGroupId()); //置零
        getGroupApplyList();
    }

    private void getGroupApplyList() {
        groupInteractor.getGroupApplyList(getView().getGroupId() + "", new BaseArrayRequestListener<GroupApplyModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<GroupApplyModel> newList) {
                getView().updateView(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                // An empty result removes the group's application messages from the conversation
                // list. Any other error is dropped silently, and no adapter is set on the view.
                if (err_code == BaseRequestListener.ERROR_CODE_NOTDATA) {
                    //手动删除会话中对应的申请消息
                    conversationListInteractor.clearApplyList(3, getView().getGroupId());
                }
            }
        });
    }

    @Override
    protected void onLoad(@Nullable Bundle savedInstanceState, boolean reusing) {
        super.onLoad(savedInstanceState, reusing);
        LogUtil.e("onLoad reusing = " + reusing);
    }

    public void groupAgreeApply(Integer applyId) {
        groupInteractor.groupAgreeApply(applyId, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                clearApplyList();
                // String.valueOf turns a null result into the text "null" rather than failing.
                setChatId(String.valueOf(data));
                EventBus.getDefault().post(new RefreshFriendListEvent()); //刷新好友列表
            }

            @Override
            public void onError(int err_code, String message) {

            }
        });
    }

    public void groupRefusreApply(Integer applyId) {
        groupInteractor.groupRefusreApply(applyId, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                clearApplyList();
            }

            @Override
            public void onError(int err_code, String message) {

            }
        });
    }

    public void groupIgnoreApplyList(String applyIds) {
        groupInteractor.groupIgnoreApplyList(applyIds, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                clearApplyList();
            }

            @Override
            public void onError(int err_code, String message) {

            }
        });
    }

    /**
     * Only reached from callbacks that start at the adapter's rows or at a check that the adapter
     * exists, so getAdapter is non-null here.
     */
    public void clearApplyList() {
        if (getView().getAdapter().getStatusCount() == 0) { //手动删除会话中对应的申请消息
            conversationListInteractor.clearApplyList(3, getView().getGroupId());
        }
        // Notifies in every case, so the rows redraw even while some applications remain.
        getView().getAdapter().notifyDataSetChanged();
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
