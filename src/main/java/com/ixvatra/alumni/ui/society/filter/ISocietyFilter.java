/*
 * Contract through which the presenter hands the tag filter screen its loaded society tags.
 */
package com.ixvatra.alumni.ui.society.filter;

import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface ISocietyFilter extends IView {
	public void setSocietyTagList(List<TagItemModle> datas);
}
