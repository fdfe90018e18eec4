/*
 * Presenter for the praise list screen. getPraiseList asks the profile interactor for the window
 * the view reports and hands the rows back to the view. sendFriendApply sends a friend request
 * through the friend-list interactor. Both show loading when a request starts, hide it when the
 * request finishes, and toast the server message where one is given.
 */
package com.ixvatra.alumni.ui.me.praise;

import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.List;

public class PraiseListPresenter extends Presenter<IPraiseList> {

    ProfileInteractorImpl mInteractor = new ProfileInteractorImpl();
    FriendListInteractorImpl mFriendInteractor = new FriendListInteractorImpl();

    public void getPraiseList() {
        // The window is read from the view at call time, so it reflects the start that the
        // previous setPraiseList already advanced.
        mInteractor.getPraiseList(getView().getLimitStart(), getView().getLimitEnd(), new BaseArrayRequestListener<AuthorModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<AuthorModel> newList) {
                getView().hideLoading();
                LogUtil.d("list:" + newList.toString());
                // An empty list still goes through setPraiseList, which advances the start, and
                // only then is paging ended by setNullCommentList.
                getView().setPraiseList(newList);
                if (Utils.listIsEmpty(newList))
                    getView().setNullCommentList();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
                // Only the no-data code ends paging. Other errors leave mLimitStart unchanged and
                // keep the load listener, so the next load requests the same window.
                if (err_code == BaseRequestListener.ERROR_CODE_NOTDATA)
                    getView().setNullCommentList();
            }
        });
    }

    public void sendFriendApply(String uid, String targetId) {
        mFriendInteractor.sendFriendApply(uid, targetId, new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + "---" + message);
            }
        });
    }
}
