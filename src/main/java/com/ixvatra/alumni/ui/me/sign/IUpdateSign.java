/*
 * View contract the sign presenter calls to close the editor after saving.
 */
package com.ixvatra.alumni.ui.me.sign;

import com.ixvatra.alumni.presenter.IView;

public interface IUpdateSign extends IView
{
	void finishActivity();
}
