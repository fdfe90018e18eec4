/*
 * Presenter for the chat view, with no behaviour beyond its Presenter base.
 */
package com.ixvatra.alumni.ui.chat;

import com.ixvatra.alumni.presenter.Presenter;

public class ChatPresenter extends Presenter<IChatVIew> {

}
