/*
 * Fetches pages of the cool list and sends friend requests, passing each outcome back to the
 * ICoolList view. getCoolList reads the page range from the view each time it runs, so the view
 * must advance its offset in setCoolList before the next call. Loading dialogs are shown when a
 * request starts and hidden when it ends. Only an empty page or the no-data error code tells the
 * view to stop paging.
 */
package com.ixvatra.alumni.ui.me.cool;

import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.List;

public class CoolListPresenter extends Presenter<ICoolList> {
    ProfileInteractorImpl mInteractor = new ProfileInteractorImpl();

    FriendListInteractorImpl mFriendInteractor = new FriendListInteractorImpl();

    public void getCoolList() {
        // The range is read when the request is built. After one page of ten, the view reports
        // start 10 and end 20.
        mInteractor.getCoolList(getView().getLimitStart(), getView().getLimitEnd(), new BaseArrayRequestListener<AuthorModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<AuthorModel> newList) {
                getView().hideLoading();
                LogUtil.d("list:" + newList.toString());
                // An empty page still goes through setCoolList first, which appends nothing and
                // advances the offset. setNullCommentList then stops the loading state.
                getView().setCoolList(newList);
                if (Utils.listIsEmpty(newList)) {
                    getView().setNullCommentList();
                }
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
                ToastUtil.show(message);
                // Only the no-data code detaches load-more; after any other error the load
                // listener stays attached, so a later load gesture asks for the same range again.
                if (err_code == BaseRequestListener.ERROR_CODE_NOTDATA)
                    getView().setNullCommentList();
            }

        });
    }

    /**
     * 发送好友申请.
     */
    public void sendFriendApply(String uid, String targetId) {
        // The outcome is only reported: the server's message is shown for both success and
        // failure, and the list itself is not changed.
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
