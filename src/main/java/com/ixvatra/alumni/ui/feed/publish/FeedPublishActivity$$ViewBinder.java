/*
 * Connects the views of a FeedPublishActivity to its layout. bind looks up each required view by
 * resource id in the source and casts it into the matching field of the target. unbind clears
 * those same fields so the activity keeps no view references afterwards. The quoted field names
 * passed with each id describe the field in the error raised when a lookup or cast fails.
 */
package com.ixvatra.alumni.ui.feed.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.tagview.PublishTagView;

/**
 * The type bound lets this binder serve FeedPublishActivity or a subclass. Because it assigns the
 * fields directly, those fields cannot be private in the activity.
 */
public class FeedPublishActivity$$ViewBinder<T extends FeedPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from the layout, so
   * every field below is set once bind returns. castView converts the found view to the field's
   * declared type, for example R.id.gv_photo into the NoneScrollGridView field mGvPhoto.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mLayoutTitlebar'");
    target.mLayoutTitlebar = finder.castView(view, R.id.titlebar, "field 'mLayoutTitlebar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mBtnPhoto'");
    target.mBtnPhoto = finder.castView(view, R.id.btn_photo, "field 'mBtnPhoto'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'mLayoutTag'");
    target.mLayoutTag = finder.castView(view, R.id.layout_tag, "field 'mLayoutTag'");
    view = finder.findRequiredView(source, R.id.layout_society_tag, "field 'mLayoutSocietyTag'");
    target.mLayoutSocietyTag = finder.castView(view, R.id.layout_society_tag, "field 'mLayoutSocietyTag'");
    view = finder.findRequiredView(source, R.id.rb_person, "field 'mRbPerson'");
    target.mRbPerson = finder.castView(view, R.id.rb_person, "field 'mRbPerson'");
    view = finder.findRequiredView(source, R.id.rb_society, "field 'mRbSociety'");
    target.mRbSociety = finder.castView(view, R.id.rb_society, "field 'mRbSociety'");
    view = finder.findRequiredView(source, R.id.rg_publish, "field 'mRgPublish'");
    target.mRgPublish = finder.castView(view, R.id.rg_publish, "field 'mRgPublish'");
    view = finder.findRequiredView(source, R.id.layout_pulish, "field 'mLayoutPulish'");
    target.mLayoutPulish = finder.castView(view, R.id.layout_pulish, "field 'mLayoutPulish'");
    view = finder.findRequiredView(source, R.id.layout_person_tag, "field 'mLayoutPersonTag'");
    target.mLayoutPersonTag = finder.castView(view, R.id.layout_person_tag, "field 'mLayoutPersonTag'");
  }

  /**
   * Nulls the same eleven fields that bind assigns. A field added to bind has to be added here
   * too, or the activity would keep holding that view.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitlebar = null;
    target.mEtContent = null;
    target.mBtnPhoto = null;
    target.mGvPhoto = null;
    target.mLayoutTag = null;
    target.mLayoutSocietyTag = null;
    target.mRbPerson = null;
    target.mRbSociety = null;
    target.mRgPublish = null;
    target.mLayoutPulish = null;
    target.mLayoutPersonTag = null;
  }
}
