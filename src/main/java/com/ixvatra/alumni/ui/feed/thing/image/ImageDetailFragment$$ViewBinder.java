/*
 * Binds the fragment's image view and loading spinner from the inflated page layout by id, casting
 * each to its field type; unbind clears both fields to null.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

@SuppressWarnings("unchecked")
public class ImageDetailFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.feed.thing.image.ImageDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required; findRequiredView fails if the page layout lacks either.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mIvImage = null;
    target.mLoading = null;
  }
}
