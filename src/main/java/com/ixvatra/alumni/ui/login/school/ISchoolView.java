/*
 * Lets the school presenter hand the fetched list of supported schools to the screen.
 */
package com.ixvatra.alumni.ui.login.school;

import com.ixvatra.alumni.model.SchoolModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface ISchoolView extends IView {

    void setSupportSchoolList(List<SchoolModel> datas);
}
