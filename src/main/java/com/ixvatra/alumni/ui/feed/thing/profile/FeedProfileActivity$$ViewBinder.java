/*
 * Binds the header views of FeedProfileActivity for ButterKnife. bind looks up each required view
 * by resource id in the given source and casts it into the matching target field. unbind clears
 * those same thirteen fields. The fields are assigned directly, which works because they are
 * package-visible and this class shares their package. bind must run before the activity touches
 * any of them.
 */
package com.ixvatra.alumni.ui.feed.thing.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FeedProfileActivity$$ViewBinder<T extends FeedProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the caller binds against; the activity passes its inflated list header,
   * so every id here must exist in that layout or findRequiredView fails, with the quoted field
   * description used in its error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of lines finds the view, then castView converts it to the field's declared type;
    // ids and field names differ in places, such as tv_praise feeding mTvPropose, so the mapping
    // goes by id.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvProtrait'");
    target.mIvProtrait = finder.castView(view, R.id.iv_portrait, "field 'mIvProtrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.person_tag, "field 'mTagPerson'");
    target.mTagPerson = finder.castView(view, R.id.person_tag, "field 'mTagPerson'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
    view = finder.findRequiredView(source, R.id.feed_tag, "field 'mTagFeed'");
    target.mTagFeed = finder.castView(view, R.id.feed_tag, "field 'mTagFeed'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPropose'");
    target.mTvPropose = finder.castView(view, R.id.tv_praise, "field 'mTvPropose'");
    view = finder.findRequiredView(source, R.id.gv_praise, "field 'mGvPraise'");
    target.mGvPraise = finder.castView(view, R.id.gv_praise, "field 'mGvPraise'");
    view = finder.findRequiredView(source, R.id.btn_praise_more, "field 'mBtnPraiseMore'");
    target.mBtnPraiseMore = finder.castView(view, R.id.btn_praise_more, "field 'mBtnPraiseMore'");
    view = finder.findRequiredView(source, R.id.layout_society, "field 'mLayoutSociety'");
    target.mLayoutSociety = finder.castView(view, R.id.layout_society, "field 'mLayoutSociety'");
    view = finder.findRequiredView(source, R.id.feed_society_tag, "field 'mTagSociety'");
    target.mTagSociety = finder.castView(view, R.id.feed_society_tag, "field 'mTagSociety'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references after unbinding; bind
   * must be called again before those fields are used.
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
