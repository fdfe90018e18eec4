/*
 * Copies each header view of the society profile screen into the matching field of its activity,
 * and clears those fields again. bind looks up every id with findRequiredView, which fails when
 * the id is absent from the source. castView then converts the view to the field's declared type.
 * unbind sets the same fourteen fields to null so that the activity no longer holds the views
 * after teardown.
 */
package com.ixvatra.alumni.ui.society.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.tagview.TagTextView;

public class SocietyProfileActivity$$ViewBinder<T extends SocietyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup, and each view is cast right after it is found.
    View view;
    // The source here is the inflated feed header passed to ButterKnife.bind(this, mHeadView), so
    // ids are searched inside that header and not in the activity layout. The quoted text names
    // the field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_portrait, "field 'mTvPortrait'");
    target.mTvPortrait = finder.castView(view, R.id.tv_portrait, "field 'mTvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mIvHot'");
    target.mIvHot = finder.castView(view, R.id.iv_hot, "field 'mIvHot'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
    target.mIvStar = finder.castView(view, R.id.iv_star, "field 'mIvStar'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
    view = finder.findRequiredView(source, R.id.society_tag, "field 'mLayoutSocietyTag'");
    target.mLayoutSocietyTag = finder.castView(view, R.id.society_tag, "field 'mLayoutSocietyTag'");
    view = finder.findRequiredView(source, R.id.tv_keyword_info, "field 'mTvKeywordInfo'");
    target.mTvKeywordInfo = finder.castView(view, R.id.tv_keyword_info, "field 'mTvKeywordInfo'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = finder.castView(view, R.id.tv_praise, "field 'mTvPraise'");
    view = finder.findRequiredView(source, R.id.layout_society, "field 'mLayoutSociety'");
    target.mLayoutSociety = finder.castView(view, R.id.layout_society, "field 'mLayoutSociety'");
    view = finder.findRequiredView(source, R.id.layout_cool_iv, "field 'mLayoutCool'");
    target.mLayoutCool = finder.castView(view, R.id.layout_cool_iv, "field 'mLayoutCool'");
    view = finder.findRequiredView(source, R.id.tv_cool, "field 'mTvCoolCount'");
    target.mTvCoolCount = finder.castView(view, R.id.tv_cool, "field 'mTvCoolCount'");
    view = finder.findRequiredView(source, R.id.tv_cool_txt, "field 'mTvCool'");
    target.mTvCool = finder.castView(view, R.id.tv_cool_txt, "field 'mTvCool'");
    view = finder.findRequiredView(source, R.id.btn_cool, "field 'mBtnCool'");
    target.mBtnCool = finder.castView(view, R.id.btn_cool, "field 'mBtnCool'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy. It nulls exactly the fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.mIvPortrait = null;
    target.mTvPortrait = null;
    target.mTvName = null;
    target.mIvHot = null;
    target.mIvStar = null;
    target.mIvTag = null;
    target.mLayoutSocietyTag = null;
    target.mTvKeywordInfo = null;
    target.mTvPraise = null;
    target.mLayoutSociety = null;
    target.mLayoutCool = null;
    target.mTvCoolCount = null;
    target.mTvCool = null;
    target.mBtnCool = null;
  }
}
