/*
 * Inputs and navigation hooks that the login presenter reads and calls; getSchoolCode is
 * redeclared from IView.
 */
package com.ixvatra.alumni.ui.login;

import com.ixvatra.alumni.presenter.IView;

public interface ILoginView extends IView {
    String getStudentNo();

    String getPassword();

    void toMainActivity();

    void toUpdatePwd();

    @Override
    String getSchoolCode();

    void toUserTagActivity();
}
