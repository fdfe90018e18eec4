/*
 * Connects the feed-notice screen to FeedListImpl for three requests: fetching a page of notices
 * with the view's cursor and page size, clearing every notice for the current user, and clearing
 * the notices for one feed item. The uid comes from the in-memory profile model when present,
 * otherwise from UserProfileManage, which needs the context set by the view. Results go back to
 * the view, and clearing one item also posts a lowered unread-alert count on EventBus.
 */
package com.ixvatra.alumni.ui.feed.notice;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.events.RefreshUnreadAlterCountEvent;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.FeedNoticeModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FeedNoticePresenter extends Presenter<IFeedNotice> {
    FeedListImpl mInteractor;

    public FeedNoticePresenter() {
        mInteractor = new FeedListImpl();
    }

    public void getFeedNoticeList() {
        // On error the view is also told to stop loading more, so a failed page ends paging until
        // the screen restarts.
        mInteractor.getFeedNoticeList(getView().getLastId(), getView().getSize(), new BaseArrayRequestListener<FeedNoticeModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<FeedNoticeModel> newList) {
                getView().hideLoading();
                LogUtil.d("list:" + newList.toString());
                getView().setFeedNoticeList(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                getView().setNullCommentList();
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }

    public void cleanNoticeList() {
        String uid;
        // Prefers the loaded profile's uid and falls back to the stored profile, which needs
        // setContext to have been called first.
        if (AlumniApplication.getInstance().getProfileModel() != null) {
            uid = AlumniApplication.getInstance().getProfileModel().getUid();
        } else {
            uid = UserProfileManage.getInstance(getContext()).getUid();
        }
        mInteractor.cleanFeedNoticeList(uid, new BaseObjectRequestListener<FeedNoticeModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(FeedNoticeModel feedNoticeModel, String message) {
                getView().hideLoading();
                getView().successClean();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }

    public void cleanNoticeById(int feedId) {
        String uid;
        if (AlumniApplication.getInstance().getProfileModel() != null) {
            uid = AlumniApplication.getInstance().getProfileModel().getUid();
        } else {
            uid = UserProfileManage.getInstance(getContext()).getUid();
        }
        // Runs without a loading indicator, and on success the list is left as it is; only the
        // unread count is adjusted.
        mInteractor.cleanFeedNoticeById(uid, feedId, new BaseObjectRequestListener<FeedNoticeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FeedNoticeModel feedNoticeModel, String message) {
                // The server reports how many notices it deleted. The unread count drops by that
                // amount and is floored at zero: 3 unread minus 5 deleted gives 0, and 8 minus 5
                // gives 3.
                int count = feedNoticeModel.getDelCount();
                if (AlumniApplication.getInstance().getProfileModel() != null) {
                    int unreadCount = AlumniApplication.getInstance().getProfileModel().getUnreadAlterCount();
                    AlumniApplication.getInstance().getProfileModel().setUnreadAlterCount(unreadCount - count < 0 ? 0 : unreadCount - count);
                    EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(unreadCount - count >= 0 ? unreadCount - count : 0));
                } else {
                    // Without a profile model, the stored unread count only feeds the event and is
                    // not written back.
                    int unreadCount = UserProfileManage.getInstance(FeedNoticePresenter.this.getContext()).getUnreadCount();
                    EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(unreadCount - count >= 0 ? unreadCount - count : 0));
                }
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }


}
