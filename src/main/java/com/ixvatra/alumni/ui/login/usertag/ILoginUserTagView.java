/*
 * Contract the tag-selection presenter drives: it pushes the fetched tag list in, reads the chosen
 * codes back, then asks for navigation onward.
 */
package com.ixvatra.alumni.ui.login.usertag;

import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

/**
 * @explain：标签选择界面
 */
public interface ILoginUserTagView extends IView {
    void setTagList(List<TagItemModle> datas);

    String getTagCodes();

    void gotoMainActivity();
}
