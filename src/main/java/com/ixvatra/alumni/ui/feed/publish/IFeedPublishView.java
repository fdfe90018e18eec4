/*
 * Callbacks that the publish presenter makes on its screen, in addition to the shared IView ones.
 */
package com.ixvatra.alumni.ui.feed.publish;

import com.ixvatra.alumni.presenter.IView;

public interface IFeedPublishView extends IView {
    void addFeedImgSuccess(String img,int position);
    void addFeedImgFail(int position);
    String getTagCodes();
    void finishFeedPublishActivity();
}
