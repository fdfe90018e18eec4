/*
 * Lists what FirstLoginPresenter needs from its screen: input values, navigation after login, and
 * showing the login notice.
 */
package com.ixvatra.alumni.ui.login.firstlogin;

import com.ixvatra.alumni.presenter.IView;

public interface IFirstLogin extends IView {

    String getMobilePhone();

    String getStudentNo();

    String getVerifyCode();

    void toMainActivity();

    void toUserTagActivity();

    void setLoginNotice(String url);
}
