package com.ixvatra.alumni.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.tagview.TagTextView;

/**
 * ButterKnife binder for MeFragment. Each id and cast here must match the layout and the field's
 * declared type.
 */
public class MeFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.me.MeFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws when the id is absent from the layout, so every field listed is
    // mandatory. The quoted field name appears in that error.
    View view = (View)finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    // castView checks that the found view fits the field's type and fails with the same field name
    // if it does not.
    target.mScrollView = ((ScrollView)finder.castView(view, R.id.scroll, "field 'mScrollView'"));
    view = (View)finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = ((SimpleDraweeView)finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'"));
    view = (View)finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = ((TextView)finder.castView(view, R.id.tv_praise, "field 'mTvPraise'"));
    view = (View)finder.findRequiredView(source, R.id.layout_propose, "field 'mLayoutPropose'");
    target.mLayoutPropose = ((RelativeLayout)finder.castView(view, R.id.layout_propose, "field 'mLayoutPropose'"));
    view = (View)finder.findRequiredView(source, R.id.tv_cool, "field 'mTvCool'");
    target.mTvCool = ((TextView)finder.castView(view, R.id.tv_cool, "field 'mTvCool'"));
    view = (View)finder.findRequiredView(source, R.id.layout_cool, "field 'mLayoutCool'");
    target.mLayoutCool = ((RelativeLayout)finder.castView(view, R.id.layout_cool, "field 'mLayoutCool'"));
    view = (View)finder.findRequiredView(source, R.id.layout_sign, "field 'mLayoutSign'");
    target.mLayoutSign = ((RelativeLayout)finder.castView(view, R.id.layout_sign, "field 'mLayoutSign'"));
    view = (View)finder.findRequiredView(source, R.id.tv_sign, "field 'mTvUserSign'");
    target.mTvUserSign = ((TextView)finder.castView(view, R.id.tv_sign, "field 'mTvUserSign'"));
    view = (View)finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = ((TextView)finder.castView(view, R.id.tv_tag, "field 'mTvTag'"));
    view = (View)finder.findRequiredView(source, R.id.tv_tag_size, "field 'mTvTagSize'");
    target.mTvTagSize = ((TextView)finder.castView(view, R.id.tv_tag_size, "field 'mTvTagSize'"));
    view = (View)finder.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
    target.mLayoutFollow = ((RelativeLayout)finder.castView(view, R.id.layout_follow, "field 'mLayoutFollow'"));
    view = (View)finder.findRequiredView(source, R.id.layout_feed_all, "field 'mLayoutAllFeed'");
    target.mLayoutAllFeed = ((RelativeLayout)finder.castView(view, R.id.layout_feed_all, "field 'mLayoutAllFeed'"));
    view = (View)finder.findRequiredView(source, R.id.layout_feed, "field 'mLayoutFeed'");
    target.mLayoutFeed = ((LinearLayout)finder.castView(view, R.id.layout_feed, "field 'mLayoutFeed'"));
    view = (View)finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = ((ImageView)finder.castView(view, R.id.iv_tag, "field 'mIvTag'"));
    view = (View)finder.findRequiredView(source, R.id.layout_tag, "field 'mLayoutTag'");
    target.mLayoutTag = ((TagTextView)finder.castView(view, R.id.layout_tag, "field 'mLayoutTag'"));
    view = (View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = ((TextView)finder.castView(view, R.id.tv_content, "field 'mTvContent'"));
    view = (View)finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = ((NoneScrollGridView)finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'"));
    view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = ((TextView)finder.castView(view, R.id.tv_name, "field 'mTvName'"));
    view = (View)finder.findRequiredView(source, R.id.tv_studentNo, "field 'mTvStudentNo'");
    target.mTvStudentNo = ((TextView)finder.castView(view, R.id.tv_studentNo, "field 'mTvStudentNo'"));
    view = (View)finder.findRequiredView(source, R.id.layout_user_detail, "field 'mLayoutUserDetail'");
    target.mLayoutUserDetail = ((RelativeLayout)finder.castView(view, R.id.layout_user_detail, "field 'mLayoutUserDetail'"));
  }

  /**
   * Nulls every field that bind set, so after MeFragment.onDestroyView none of these references
   * holds the old view tree.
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
