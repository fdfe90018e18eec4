/*
 * View contract the image fragments use to toggle the viewer's top bar or close it.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import com.ixvatra.alumni.presenter.IView;

public interface IFeedImageDetailView extends IView {

    void showTopLayout(boolean from);

}
