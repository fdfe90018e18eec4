/*
 * Wires the eleven views of the personal settings screen into PersonSettingActivity fields. bind
 * finds each one by resource id in the source, failing if any is absent, and casts it to the
 * field's declared type; unbind sets the same eleven fields back to null. The siv_header view
 * lands in mIvPortrait, the only field whose name does not follow its id.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;

public class PersonSettingActivity$$ViewBinder<T extends PersonSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order the fields are declared in the activity; the quoted names are used
   * only in the messages raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.siv_header, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.siv_header, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_studentNo, "field 'tvStudentNo'");
    target.tvStudentNo = finder.castView(view, R.id.tv_studentNo, "field 'tvStudentNo'");
    view = finder.findRequiredView(source, R.id.tv_schoolName, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_schoolName, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view = finder.findRequiredView(source, R.id.tv_grad, "field 'tvGrad'");
    target.tvGrad = finder.castView(view, R.id.tv_grad, "field 'tvGrad'");
    view = finder.findRequiredView(source, R.id.tv_studentClass, "field 'tvStudentClass'");
    target.tvStudentClass = finder.castView(view, R.id.tv_studentClass, "field 'tvStudentClass'");
    view = finder.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone'");
    target.btnChangePhone = finder.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'");
    view = finder.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword'");
    target.btnChangePassword = finder.castView(view, R.id.btn_change_password, "field 'btnChangePassword'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
  }

  /**
   * Every field bound above is cleared here, so the activity holds no view references after
   * unbinding; a field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.mIvPortrait = null;
    target.tvName = null;
    target.tvStudentNo = null;
    target.tvSchoolName = null;
    target.tvCollege = null;
    target.tvGrad = null;
    target.tvStudentClass = null;
    target.btnChangePhone = null;
    target.btnChangePassword = null;
    target.btnLogout = null;
  }
}
