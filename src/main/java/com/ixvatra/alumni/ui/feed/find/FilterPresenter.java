/*
 * Loads the tag list through the interactor and passes it to the view, pre-ticking loaded tags
 * that the view reports as already chosen. A loading indicator is shown on start and hidden on
 * success or error. An error is shown as a toast carrying the message from the listener.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

/**
 * 筛选条件控制器
 */

public class FilterPresenter extends Presenter<IFilterView> {

    private FriendListInteractor friendListInteractor;

    public FilterPresenter() {
        friendListInteractor = new FriendListInteractorImpl();
    }

    @Override
    protected void onTakeView(IFilterView view) {
        super.onTakeView(view);
        LogUtil.e("onTakeView .... ");
    }

    @Override
    protected void onLoad(@Nullable Bundle savedInstanceState, boolean reusing) {
        super.onLoad(savedInstanceState, reusing);
        LogUtil.e("onLoad reusing = " + reusing);
    }

    public void getFriendsCondition() {
        friendListInteractor.getFriendsCondition(new BaseArrayRequestListener<FilterModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<FilterModel> newList) {
                getView().hideLoading();
                // With no loaded list or no incoming selection, the list goes to the view
                // unchanged.
                if (newList == null || getView().getSelectedTags() == null) {
                    getView().updateView(newList);
                    return;
                }
                // contains compares with FilterModel's equals, so whether a loaded tag gets ticked
                // depends on how that class defines equality, not on object identity.
                for (int i = 0; i < newList.size(); i++) {
                    if (getView().getSelectedTags().contains(newList.get(i))) {
                        newList.get(i).setIsSelected(true);
                    }
                }
                getView().updateView(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }
        });
    }
}
