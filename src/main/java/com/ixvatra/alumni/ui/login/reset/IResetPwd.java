/*
 * Lets the presenter read old and new passwords and the student number, then report success.
 */
package com.ixvatra.alumni.ui.login.reset;

import com.ixvatra.alumni.presenter.IView;

public interface IResetPwd extends IView {

    String getOldPwd();

    String getNewPwd();

    String getStudentNo();

    void resetPwdSuccess();
}
