/*
 * View contract that supplies the entered phone number and verification code.
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.presenter.IView;

public interface IChangePhoneView extends IView {

    String getMobilePhone();

    String getAuthCode();
}
