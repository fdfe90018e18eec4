/*
 * Bridges the publish screen to FeedListInteractor. publishFeedImg uploads a single photo file and
 * reports its URL, or a failure, back to the view together with the photo's index. publishFeed
 * posts the assembled feed along with tag codes fetched from the view at call time. Both outcomes
 * of a post hide the loading state and show the server message, but only success closes the
 * screen.
 */
package com.ixvatra.alumni.ui.feed.publish;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.biz.interactor.FeedListInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FeedPublishModel;
import com.ixvatra.alumni.model.UploadImageModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.io.File;

public class FeedPublishPresenter extends Presenter<IFeedPublishView> {

    UserInteractor mInteractor = new UserInteractorImpl();
    FeedListInteractor mFeedListInteractor = new FeedListImpl();

    public void publishFeedImg(File file,final int position) {
        mFeedListInteractor.publishFeedImg(file, new BaseObjectRequestListener<UploadImageModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UploadImageModel imageModel, String message) {
                LogUtil.d("string:" + imageModel.toString());
                getView().addFeedImgSuccess(imageModel.getUrl(),position);

            }

            @Override
            public void onError(int err_code, String message) {
                // The message is shown before failure is reported, and failure is always reported
                // so that the view's count of finished uploads still advances.
                getView().showToast(message);
                getView().addFeedImgFail(position);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }
        });
    }

    public void publishFeed(FeedPublishModel feed){
        // Tag codes are read from the view while the request is built, not stored on the feed
        // model.
        mFeedListInteractor.publishFeed(feed, getView().getTagCodes(), new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object dataModel, String message) {
                getView().hideLoading();
                getView().showToast(message);

                getView().finishFeedPublishActivity();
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
