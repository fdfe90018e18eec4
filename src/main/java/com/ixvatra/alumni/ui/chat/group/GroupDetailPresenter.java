/*
 * Connects IGroupDetailView to the group interactor and the chat SDK's notification options. It
 * loads the group detail, removes a member, sends a join application, and toggles muting for a
 * chat id. Every network call reads the group id from the view when it is made and reports back
 * only through view callbacks. Only the detail load shows a loading indicator.
 */
package com.ixvatra.alumni.ui.chat.group;

import com.easemob.chat.EMChatManager;
import com.ixvatra.alumni.biz.interactor.GroupInteractor;
import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.GroupDetailModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter extends Presenter<IGroupDetailView> {
    GroupInteractor groupInteractor = new GroupInteractorImpl();

    public void getGroupDetail(){
        // The listener's tag is built from the group id, e.g. gid 42 gives "getGroupDetail_42".
        groupInteractor.getGroupDetail(getView().getGroupId(),new BaseObjectRequestListener<GroupDetailModel>("getGroupDetail_" + getView().getGroupId()) {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(GroupDetailModel data, String msg) {
                getView().updateView(data);
                getView().hideLoading();
            }

            @Override
            public void onError(int code, String error) {
                // On failure the error is only logged, and the view keeps whatever it showed
                // before.
                LogUtil.e(code + "===" + error);
                getView().hideLoading();
            }
        });
    }

    public void deleteGroupUser(String uid,final int position){
        groupInteractor.deleteGroupUser(getView().getGroupId(),uid,new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The row is removed before delete mode is turned off. Both success and error end
                // delete mode.
                getView().removeData(position);
                getView().refreshAdapter(false);
            }

            @Override
            public void onError(int code, String error) {
                getView().showToast(error);
                getView().refreshAdapter(false);
            }
        });
    }

    /**
     * Toggles chatId in the SDK's muted-group list and writes the list back. A null list is
     * replaced by an empty one, so the first mute creates it. For example, a list [a] with chatId
     * a becomes [], while chatId b gives [a, b]. The view then flips its own flag through
     * switchRemindSelect.
     */
    public void rmindChanged (String chatId){
        List<String> groupIds = EMChatManager.getInstance().getChatOptions()
                .getGroupsOfNotificationDisabled();
        if (groupIds == null) {
            groupIds = new ArrayList<>();
        }

        if (groupIds.contains(chatId)) {
            getView().showToast("取消屏蔽成功");
            groupIds.remove(chatId);
        } else {
            getView().showToast("屏蔽成功");
            groupIds.add(chatId);
        }
        EMChatManager.getInstance().getChatOptions().setGroupsOfNotificationDisabled(groupIds);
        getView().switchRemindSelect();
    }

    public void sendGroupApply(String uid){
        groupInteractor.sendGroupApply(getView().getGroupId(),uid,new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                // Disables the chat button once the application is accepted by the server, then
                // shows the server's message.
                getView().setBtnGroupChatEnable(false);
                getView().showToast(msg);
            }

            @Override
            public void onError(int code, String error) {
                getView().showToast(error);
            }
        });
    }
}
