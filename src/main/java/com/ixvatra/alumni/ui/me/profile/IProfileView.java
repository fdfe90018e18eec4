/*
 * Contract for a profile screen: it supplies a uid, receives a ProfileModel, and toggles remind
 * selection and chat-button state.
 */
package com.ixvatra.alumni.ui.me.profile;

import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.presenter.IView;

public interface IProfileView extends IView {

    void updateView(ProfileModel profileModel);

    String getUid();

    void switchRemindSelect();

    void setChatBtnEnabled(boolean enabled);

}
