/*
 * Loads the people that the chooser screen lists, and sends the request that adds members to a
 * group. When a view is taken, the view's isFromGroupDetail flag decides the source. With the flag
 * set, the friend list is fetched and each friend is converted into a GroupMemberModel. Without
 * it, the applicants for the view's group id are fetched. Either result goes to the view's
 * updateView, and request errors go to showToast. addGroupUser sends the group id and a
 * comma-joined uid string, and shows the server's message on both success and failure.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.GroupInteractor;
import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FriendListModel;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePersonPresenter extends Presenter<IChoosePersonListView> {
    private GroupInteractor groupInteractor;
    private FriendListInteractor friendListInteractor;

    /**
     * Each presenter creates its own interactors, and every request made by this presenter goes
     * through them.
     */
    public ChoosePersonPresenter() {
        groupInteractor = new GroupInteractorImpl();
        friendListInteractor = new FriendListInteractorImpl();
    }

    @Override
    protected void onTakeView(IChoosePersonListView view) {
        super.onTakeView(view);
        LogUtil.e("onTakeView .... ");
        // Each call of onTakeView starts a fresh request. The mode is read from the view at that
        // point, so the view must already answer isFromGroupDetail and getGroupId.
        if (getView().isFromGroupDetail()) {
            getFriendList();
        } else {
            getGroupApplicantList(getView().getGroupId());
        }
    }

    @Override
    protected void onLoad(@Nullable Bundle savedInstanceState, boolean reusing) {
        super.onLoad(savedInstanceState, reusing);
        LogUtil.e("onLoad reusing = " + reusing);
    }

    private void getGroupApplicantList(Integer groupId) {
        groupInteractor.getGroupApplicantList(groupId, new BaseArrayRequestListener<GroupMemberModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<GroupMemberModel> newList) {
                // On failure only the error is shown, and the activity's adapter stays null.
                getView().updateView(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }

    private void getFriendList() {
        friendListInteractor.getFriendList(new BaseObjectRequestListener<FriendListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FriendListModel model, String message) {
                // Each friend's uid, name, student number, icon and school code are passed in that
                // order to the member constructor, matching the shape that the applicant list
                // delivers.
                List<GroupMemberModel> list = new ArrayList<>();
                for (FriendModel friendModel : model.getLinkManList()) {
                    list.add(new GroupMemberModel(friendModel.getUid(), friendModel.getName(), friendModel.getStudentNo(),
                            friendModel.getIcon(), friendModel.getSchoolCode()));
                }
                // Like the applicant path, only the error is shown if this call fails.
                getView().updateView(list);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }

    public void addGroupUser(String addUserIds) {
        // Concatenating with "" turns the Integer group id into text. For example, 12 becomes
        // "12". addUserIds is expected in the form "5,9", as built by the activity.
        groupInteractor.addGroupUser("" + getView().getGroupId(), addUserIds, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // The server message is shown on success too. The displayed list is not changed
                // after members are added.
                getView().showToast(message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }
}
