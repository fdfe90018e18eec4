/*
 * Binds the image viewer's six views from the inflated layout into the activity's fields, and
 * clears them again. bind looks up each id with findRequiredView and casts the result to the
 * field's type. unbind sets the same six fields back to null, so the activity must not use them
 * after unbinding.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.ImageViewPager;

@SuppressWarnings("unchecked")
public class FeedImageDetailActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.feed.thing.image.FeedImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
    target.mTvPage = finder.castView(view, R.id.tv_page, "field 'mTvPage'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutTop = finder.castView(view, R.id.layout_top, "field 'mLayoutTop'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mTvIndicator'");
    target.mTvIndicator = finder.castView(view, R.id.indicator, "field 'mTvIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnClose = null;
    target.mTvPage = null;
    target.mBtnDelete = null;
    target.mLayoutTop = null;
    target.mImagePager = null;
    target.mTvIndicator = null;
  }
}
