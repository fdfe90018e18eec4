/*
 * Wires the twenty view fields of the profile fragment to views found by id in an inflated layout,
 * and clears them again. bind looks up each view, casts it to the field's declared type and
 * assigns it straight into the fragment's field. unbind sets every one of those fields back to
 * null. The two methods must list the same fields. The fragment's fields must stay non-private and
 * in this package because they are written directly.
 */
package com.ixvatra.alumni.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class MeFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.me.MeFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * source is the object searched for views; here it is the fragment's inflated root view, passed
   * in by the fragment's bind call. Every lookup is required: if an id is missing from the layout,
   * the finder fails with an error that quotes the field description string. A layout change that
   * drops an id therefore breaks binding at once rather than leaving a null field.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // castView converts the found View to the field's type, so the layout element for this id must
    // be a ScrollView or the cast fails.
    View view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = finder.castView(view, R.id.tv_praise, "field 'mTvPraise'");
    view = finder.findRequiredView(source, R.id.layout_propose, "field 'mLayoutPropose'");
    target.mLayoutPropose = finder.castView(view, R.id.layout_propose, "field 'mLayoutPropose'");
    view = finder.findRequiredView(source, R.id.tv_cool, "field 'mTvCool'");
    target.mTvCool = finder.castView(view, R.id.tv_cool, "field 'mTvCool'");
    view = finder.findRequiredView(source, R.id.layout_cool, "field 'mLayoutCool'");
    target.mLayoutCool = finder.castView(view, R.id.layout_cool, "field 'mLayoutCool'");
    view = finder.findRequiredView(source, R.id.layout_sign, "field 'mLayoutSign'");
    target.mLayoutSign = finder.castView(view, R.id.layout_sign, "field 'mLayoutSign'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvUserSign'");
    target.mTvUserSign = finder.castView(view, R.id.tv_sign, "field 'mTvUserSign'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_tag_size, "field 'mTvTagSize'");
    target.mTvTagSize = finder.castView(view, R.id.tv_tag_size, "field 'mTvTagSize'");
    view = finder.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
    target.mLayoutFollow = finder.castView(view, R.id.layout_follow, "field 'mLayoutFollow'");
    view = finder.findRequiredView(source, R.id.layout_feed_all, "field 'mLayoutAllFeed'");
    target.mLayoutAllFeed = finder.castView(view, R.id.layout_feed_all, "field 'mLayoutAllFeed'");
    view = finder.findRequiredView(source, R.id.layout_feed, "field 'mLayoutFeed'");
    target.mLayoutFeed = finder.castView(view, R.id.layout_feed, "field 'mLayoutFeed'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'mLayoutTag'");
    target.mLayoutTag = finder.castView(view, R.id.layout_tag, "field 'mLayoutTag'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_studentNo, "field 'mTvStudentNo'");
    target.mTvStudentNo = finder.castView(view, R.id.tv_studentNo, "field 'mTvStudentNo'");
    view = finder.findRequiredView(source, R.id.layout_user_detail, "field 'mLayoutUserDetail'");
    target.mLayoutUserDetail = finder.castView(view, R.id.layout_user_detail, "field 'mLayoutUserDetail'");
  }

  /**
   * Runs when the fragment unbinds in onDestroyView. Nulling each field lets the destroyed view
   * hierarchy be released while the fragment object lives on. Any use of a field after this and
   * before the next bind throws a NullPointerException.
   */
  public void unbind(T target)
  {
    target.mScrollView = null;
    target.mIvPortrait = null;
    target.mTvPraise = null;
    target.mLayoutPropose = null;
    target.mTvCool = null;
    target.mLayoutCool = null;
    target.mLayoutSign = null;
    target.mTvUserSign = null;
    target.mTvTag = null;
    target.mTvTagSize = null;
    target.mLayoutFollow = null;
    target.mLayoutAllFeed = null;
    target.mLayoutFeed = null;
    target.mIvTag = null;
    target.mLayoutTag = null;
    target.mTvContent = null;
    target.mGvPhoto = null;
    target.mTvName = null;
    target.mTvStudentNo = null;
    target.mLayoutUserDetail = null;
  }

}
