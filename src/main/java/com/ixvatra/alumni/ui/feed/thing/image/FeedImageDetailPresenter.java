/*
 * Presenter for the image viewer, with no behaviour beyond its base class.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import com.ixvatra.alumni.presenter.Presenter;

public class FeedImageDetailPresenter extends Presenter<IFeedImageDetailView> {
}
