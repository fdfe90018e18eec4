/*
 * Loads pages of a user's feed and deletes posts, forwarding every result to the IMyFeed view. The
 * presenter joins the default EventBus when a view is attached and leaves it on close, so a
 * RefreshFeedListEvent reloads the list only while a view is present. getMyFeedList reads the uid
 * and page range from the view at call time. Any load error ends paging through
 * setNullCommentList, and a delete error only shows a message.
 */
package com.ixvatra.alumni.ui.me.feed;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.biz.interactor.FeedListInteractor;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.events.RefreshFeedListEvent;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的发布.
 *
 */
public class MyFeedPresenter extends Presenter<IMyFeed> {
    ProfileInteractorImpl mInteractor = new ProfileInteractorImpl();

    FeedListInteractor mFeedInteractor = new FeedListImpl();

    public void getMyFeedList() {
        // The uid and the range are read when the request is built; after one page of ten, this
        // asks for 10 to 20.
        mInteractor.getProfileFeedList(getView().getUid(), getView().getLimitStart(), getView().getLimitEnd(), new BaseArrayRequestListener<FeedListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<FeedListModel> newList) {
                LogUtil.d("list:" + newList.toString());
                getView().setMyFeedList(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                // Every error, not only a no-data code, stops the spinner and detaches load-more;
                // if a refresh was pending, the old rows are cleared as well.
                getView().setNullCommentList();
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }

        });
    }

    @Override
    protected void onTakeView(IMyFeed view) {
        super.onTakeView(view);
        // Registration is guarded because greenrobot EventBus rejects registering the same
        // subscriber twice when a view is attached again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * With this EventBus, a public method named onEvent is what receives RefreshFeedListEvent
     * posts; each one makes the view reload from offset 0.
     */
    public void onEvent(RefreshFeedListEvent event) {
        getView().onRefresh();
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 删除动态.
     */
    public void deleteFeed(int feedId, final int position) {
        // The row position travels with the request and reaches the view only on success; after an
        // error nothing is removed.
        mFeedInteractor.deleteFeed(feedId, new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                LogUtil.d("data:" + data.toString());
                getView().deleteFeed(position);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }
        });
    }
}
