/*
 * View contract for changing the password: supplies both passwords and handles navigation.
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.presenter.IView;

public interface IUpdatePwd extends IView {

    String getOldPwd();

    String getNewPwd();

    void updatePwdSuccess();


    void toForgetPwd();


}
