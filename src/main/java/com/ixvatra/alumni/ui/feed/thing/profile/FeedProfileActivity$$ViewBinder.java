package com.ixvatra.alumni.ui.feed.thing.profile;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.tagview.TagTextView;

/**
 * Binds the header's fields. The source passed in is the inflated header view, not the activity.
 */
public class FeedProfileActivity$$ViewBinder<T extends FeedProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the header layout makes binding fail. The error
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvProtrait'");
    target.mIvProtrait = (SimpleDraweeView) finder.castView(view, R.id.iv_portrait, "field 'mIvProtrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.person_tag, "field 'mTagPerson'");
    target.mTagPerson = (TagTextView) finder.castView(view, R.id.person_tag, "field 'mTagPerson'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = (NoneScrollGridView) finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = (ImageView) finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
    view = finder.findRequiredView(source, R.id.feed_tag, "field 'mTagFeed'");
    target.mTagFeed = (TagTextView) finder.castView(view, R.id.feed_tag, "field 'mTagFeed'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPropose'");
    target.mTvPropose = (TextView) finder.castView(view, R.id.tv_praise, "field 'mTvPropose'");
    view = finder.findRequiredView(source, R.id.gv_praise, "field 'mGvPraise'");
    target.mGvPraise = (GridView) finder.castView(view, R.id.gv_praise, "field 'mGvPraise'");
    view = finder.findRequiredView(source, R.id.btn_praise_more, "field 'mBtnPraiseMore'");
    target.mBtnPraiseMore = (ImageView) finder.castView(view, R.id.btn_praise_more, "field 'mBtnPraiseMore'");
    view = finder.findRequiredView(source, R.id.layout_society, "field 'mLayoutSociety'");
    target.mLayoutSociety = (LinearLayout) finder.castView(view, R.id.layout_society, "field 'mLayoutSociety'");
    view = finder.findRequiredView(source, R.id.feed_society_tag, "field 'mTagSociety'");
    target.mTagSociety = (TagTextView) finder.castView(view, R.id.feed_society_tag, "field 'mTagSociety'");
  }

  /**
   * Nulls every bound field, so the activity stops holding the header views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvProtrait = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTagPerson = null;
    target.mTvContent = null;
    target.mGvPhoto = null;
    target.mIvTag = null;
    target.mTagFeed = null;
    target.mTvPropose = null;
    target.mGvPraise = null;
    target.mBtnPraiseMore = null;
    target.mLayoutSociety = null;
    target.mTagSociety = null;
  }
}
