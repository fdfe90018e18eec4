/*
 * Butter Knife view binder for ProfileActivity. bind looks up each of the activity's thirteen view
 * fields by layout id in the given source and casts it to the field's type, and unbind sets the
 * same fields back to null. ButterKnife.bind in the activity's initView triggers bind, and
 * ButterKnife.unbind in its onDestroy triggers unbind, so the fields are usable only between those
 * two calls.
 */
package com.ixvatra.alumni.ui.me.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ProfileActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.profile.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so each of these views must exist in the inflated layout; castView then converts the
    // view to the declared field type.
    view = finder.findRequiredView(source, R.id.siv_portrait, "field 'sivPortrait'");
    target.sivPortrait = finder.castView(view, R.id.siv_portrait, "field 'sivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tag_propeties, "field 'tagPropeties'");
    target.tagPropeties = finder.castView(view, R.id.tag_propeties, "field 'tagPropeties'");
    view = finder.findRequiredView(source, R.id.tv_selfintro, "field 'tvSelfintro'");
    target.tvSelfintro = finder.castView(view, R.id.tv_selfintro, "field 'tvSelfintro'");
    view = finder.findRequiredView(source, R.id.tv_praiseCount, "field 'tvPraiseCount'");
    target.tvPraiseCount = finder.castView(view, R.id.tv_praiseCount, "field 'tvPraiseCount'");
    view = finder.findRequiredView(source, R.id.iv_cool, "field 'ivCool'");
    target.ivCool = finder.castView(view, R.id.iv_cool, "field 'ivCool'");
    view = finder.findRequiredView(source, R.id.tv_coolCount, "field 'tvCoolCount'");
    target.tvCoolCount = finder.castView(view, R.id.tv_coolCount, "field 'tvCoolCount'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    // The feed count text field is bound to the tv_sign id, matching the @Bind on tvFeedCount in
    // the activity; changing only one side breaks the binding.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvFeedCount'");
    target.tvFeedCount = finder.castView(view, R.id.tv_sign, "field 'tvFeedCount'");
    view = finder.findRequiredView(source, R.id.ll_feed, "field 'llFeed'");
    target.llFeed = finder.castView(view, R.id.ll_feed, "field 'llFeed'");
    view = finder.findRequiredView(source, R.id.ll_cool, "field 'llCool'");
    target.llCool = finder.castView(view, R.id.ll_cool, "field 'llCool'");
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat'");
    target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
    view = finder.findRequiredView(source, R.id.ll_root_tags, "field 'llRootTags'");
    target.llRootTags = finder.castView(view, R.id.ll_root_tags, "field 'llRootTags'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference stops the destroyed activity from pointing at its views, so any
    // field read after unbind is null.
    target.sivPortrait = null;
    target.tvName = null;
    target.tagPropeties = null;
    target.tvSelfintro = null;
    target.tvPraiseCount = null;
    target.ivCool = null;
    target.tvCoolCount = null;
    target.llTags = null;
    target.tvFeedCount = null;
    target.llFeed = null;
    target.llCool = null;
    target.btnChat = null;
    target.llRootTags = null;
  }
}
