/*
 * Lets the presenter signal the profile screen that fresh profile data is stored.
 */
package com.ixvatra.alumni.ui.me;

import com.ixvatra.alumni.presenter.IView;

public interface IMeView extends IView{

    void successProfile();
}
