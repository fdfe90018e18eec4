/*
 * Connects a friend-search screen to FriendListInteractor. findFriends reads the filter list,
 * keyword and paging bounds from the attached view, and sendFriendApply sends a friend request.
 * Both show a loading indicator when the request starts and hide it on success or error. Results
 * and server messages go back to the view through callbacks, so a view must be attached whenever a
 * call is made or a callback fires. The lifecycle overrides only log, then delegate to Presenter.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.List;

public class SearchResultPresenter extends Presenter<ISearchResultView> {
    private FriendListInteractor friendListInteractor;

    public SearchResultPresenter() {
        friendListInteractor = new FriendListInteractorImpl();
    }

    @Override
    protected void onTakeView(ISearchResultView iSearchResultView) {
        super.onTakeView(iSearchResultView);
        LogUtil.e("onTakeView .... ");
    }

    @Override
    protected void onLoad(@Nullable Bundle savedState, boolean reusing) {
        super.onLoad(savedState, reusing);
        LogUtil.e("onLoad reusing = " + reusing);
    }

    /**
     * Each call fetches one page bounded by the view's limit start and limit end. The whole
     * returned list goes to setFriendList. An empty result or any error also calls
     * setNullCommentList, so the view can show its empty state.
     */
    public void findFriends() {
        friendListInteractor.findFriends(getView().getFilterList(), getView().getKeyword(), getView().getLimitStart(), getView().getLimitEnd(), new BaseArrayRequestListener<AuthorModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<AuthorModel> newList) {
                getView().hideLoading();
                LogUtil.d("list:" + newList.toString());
                getView().setFriendList(newList);
                if (Utils.listIsEmpty(newList)) {
                    getView().setNullCommentList();
                }
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                SearchResultPresenter.this.getView().showToast(message);
                LogUtil.d("err_code:" + err_code + "---" + message);
                getView().setNullCommentList();
            }
        });
    }

    /**
     * Both ids are passed through unchanged. The server's message is shown as a toast on both
     * success and failure, and the response data is ignored.
     */
    public void sendFriendApply(String userId, String tagetId) {
        friendListInteractor.sendFriendApply(userId, tagetId, new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                SearchResultPresenter.this.getView().showToast(message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                SearchResultPresenter.this.getView().showToast(message);
                LogUtil.d("err_code:" + err_code + "---" + message);
            }
        });
    }
}
