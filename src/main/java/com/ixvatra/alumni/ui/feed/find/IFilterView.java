/*
 * Contract the filter presenter uses to give loaded tags to the screen and read the caller's prior
 * selection.
 */
package com.ixvatra.alumni.ui.feed.find;

import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件接口
 */

public interface IFilterView extends IView {

    void updateView(List<FilterModel> newList);

    void refreshAdapter();

    ArrayList<FilterModel> getSelectedTags();
}
