/*
 * Carries the feed list, praise and delete requests from the fragment to FeedListImpl and routes
 * each reply back to the attached view. getFeedList reads the cursor, page size and query code
 * from the view at the moment it is called, so the view must update them before asking.
 */
package com.ixvatra.alumni.ui.feed.thing;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.FeedPraiseModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

public class FeedOfThingPresenter extends Presenter<IFeedOfThingView> {
    private FeedListImpl mInteractor;

    public FeedOfThingPresenter() {
        mInteractor = new FeedListImpl();
    }

    public void getFeedList() {
        // A page that arrives goes to setFeedListDatas; a failure shows the message and calls
        // setNullFeedList, which stops the spinners and turns off load-more.
        mInteractor.getFeedList(getView().getLastId(),getView().getSize(),getView().getQueryCode(),
                new BaseArrayRequestListener<FeedListModel>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<FeedListModel> newList) {
                        LogUtil.d("newList:" + newList.toString());
                        getView().setFeedListDatas(newList);

                    }

                    @Override
                    public void onError(int err_code, String message) {
                        getView().showToast(message);
                        LogUtil.d("err_code:"+err_code+ "---"+message);
                        getView().setNullFeedList();
                    }
                });

    }

    public void feedPraise(String id){
        mInteractor.feedPraise(id, new BaseObjectRequestListener<FeedPraiseModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FeedPraiseModel data, String message) {
                // Success only logs, because the fragment has already changed the count on screen
                // before this request.
                LogUtil.d("object:" + data.toString());

            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                LogUtil.e("err_code:"+err_code+ "---"+message);

            }
        });

    }

    public void deleteFeed(int id){
        mInteractor.deleteFeed(id, new BaseRequestListener() {
            @Override
            public void onStart() {
                // The loading indicator shown here is hidden on both success and error.
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                LogUtil.d("data:"+data.toString());

            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:"+err_code+",message:"+message);

            }
        });

    }
}
