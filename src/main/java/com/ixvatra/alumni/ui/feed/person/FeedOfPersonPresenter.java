/*
 * Fetches one page of people through FeedListImpl, using the offsets and query code the view
 * reports at call time, and hands either the result or the failure back to the view. Also sends a
 * friend application through FriendListInteractorImpl, showing a loading indicator until the
 * request finishes.
 */
package com.ixvatra.alumni.ui.feed.person;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

public class FeedOfPersonPresenter extends Presenter<IFeedOfPersonView> {
    FeedListImpl mInteractor = new FeedListImpl();
    FriendListInteractorImpl mFriendInteractor = new FriendListInteractorImpl();

    public void getFeedListOfPerson() {
        // The offsets are read when the request starts, so the view must advance mLimitStart only
        // after a page arrives.
        mInteractor.getFeedListOfPerson(getView().getLimitStart(), getView().getLimitEnd(), getView().getQueryCode(), new BaseArrayRequestListener<AuthorModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<AuthorModel> newList) {
                LogUtil.d("list:" + newList.toString());
                getView().setFeedOfPersonDatas(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                // Clearing the refresh and load states here keeps the spinner from staying on
                // after a failed request.
                getView().setNullPersonList();
                LogUtil.e("err_code:" + err_code + "---:" + message);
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
                // hideLoading runs on both success and error, closing the indicator shown in
                // onStart.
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
