/*
 * View contract whose logout runs after the server accepts the logout.
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.presenter.IView;

public interface IPersonSetting extends IView {

    void logout();
}
