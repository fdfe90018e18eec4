/*
 * Connects the school logo image, the school name field and the school list of
 * SelectSchoolActivity to their layout views by id, and clears them on unbind.
 */
package com.ixvatra.alumni.ui.login.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;

public class SelectSchoolActivity$$ViewBinder<T extends SelectSchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is absent from the layout; castView then casts the view to the
   * field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_school, "field 'mIvSchool'");
    target.mIvSchool = finder.castView(view, R.id.iv_school, "field 'mIvSchool'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'mEtSchool'");
    target.mEtSchool = finder.castView(view, R.id.et_school, "field 'mEtSchool'");
    view = finder.findRequiredView(source, R.id.lv_school, "field 'mLvSchool'");
    target.mLvSchool = finder.castView(view, R.id.lv_school, "field 'mLvSchool'");
  }

  /**
   * Nulls all three fields so the activity no longer refers to the released views.
   */
  @Override public void unbind(T target) {
    target.mIvSchool = null;
    target.mEtSchool = null;
    target.mLvSchool = null;
  }
}
