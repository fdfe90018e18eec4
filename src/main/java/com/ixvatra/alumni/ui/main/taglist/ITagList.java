/*
 * View contract for the tag picker: it takes the full tag list, reports the selected codes, and
 * closes once an upload succeeds.
 */
package com.ixvatra.alumni.ui.main.taglist;

import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface ITagList extends IView {
	
	public void setAllTagList(List<TagItemModle> tagItemModles);
	
	public String getTagCodes();
	
	public void finishActivity();

}
