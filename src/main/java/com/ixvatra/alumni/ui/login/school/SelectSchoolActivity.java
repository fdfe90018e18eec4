/*
 * Screen for choosing a school before login: it loads the supported schools through
 * SelectSchoolPresenter and shows them in a list. The list narrows to matching names as the user
 * types in the name field, and an exact name match also shows that school's logo. Tapping a row
 * copies its name into the field. The title bar's next action stores the matched school code
 * through UserManage and opens login; otherwise it shows a toast that the school is not open.
 */
package com.ixvatra.alumni.ui.login.school;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.model.SchoolModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.SchoolListAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends ActivityView<ISchoolView, SelectSchoolPresenter>
        implements ISchoolView, View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    @Bind(R.id.iv_school) SimpleDraweeView mIvSchool;// 学校logo
    @Bind(R.id.et_school) EditText mEtSchool;// 学校名称
    @Bind(R.id.lv_school) ListView mLvSchool;// 学校列表

    /**
     * Replaced by the presenter's list on each load; used only for exact name matching.
     */
    private List<SchoolModel> mSupportSchoolList = new ArrayList<>();
    /**
     * Backs the adapter while the name field is empty.
     */
    private List<SchoolModel> mAllSchoolList = new ArrayList<>();
    /**
     * Rebuilt by filterSchoolName on every non-empty text change.
     */
    private List<SchoolModel> mFilterSchoolList = new ArrayList<>();
    private SchoolListAdapter mAdapter;
    private TitleBar mTitleBar;
    /**
     * Set only by compareSchoolName on a match and left unchanged on a miss.
     */
    private String mSchoolCode;
    private String mSchoolLogoPath;

    @Override
    protected SelectSchoolPresenter createPresenter(ISchoolView view) {
        return new SelectSchoolPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        AlumniApplication.getInstance().addActivity(this);
        initView();
        getPresenter().setContext(this);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears all lists on every start so the fresh load replaces the old items instead of
        // appending a second copy through addAll.
        mSupportSchoolList.clear();
        mAllSchoolList.clear();
        mFilterSchoolList.clear();
        getPresenter().getSchoolList();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitleBar();
        mLvSchool.setOnItemClickListener(this);
        mEtSchool.addTextChangedListener(this);
    }

    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(null, null, getString(R.string.select_school));
        mTitleBar.setTitleRightText(getString(R.string.next));
        mTitleBar.setOnClickRightTxtListener(this);
    }

    private void initData() {
        // The adapter wraps mAllSchoolList itself, so setSupportSchoolList can fill that list and
        // just notify.
        mAdapter = new SchoolListAdapter(this, mAllSchoolList);
        mLvSchool.setAdapter(mAdapter);
    }

    @Override
    public void setSupportSchoolList(List<SchoolModel> datas) {
        // Keeps the presenter's list by reference and copies its items into mAllSchoolList for
        // display.
        mSupportSchoolList = datas;
        mAllSchoolList.addAll(mSupportSchoolList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Re-runs the exact match on the current text so the stored code belongs to what is typed
        // now. A match whose logo path is null or empty is still treated as not open.
        if (compareSchoolName() && mSchoolLogoPath != null && !"".equals(mSchoolLogoPath)) {
            UserManage.getInstance(this).setSchoolCode(mSchoolCode);
            IntentUtil.gotoLoginActivity(this);
        } else {
            ToastUtil.show(getString(R.string.school_no_open));
        }
    }

    private void filterSchoolName(String name) {
        // Case-sensitive substring match: typing "Tech" keeps "City Tech College" but drops "city
        // tech college".
        mFilterSchoolList.clear();
        for (int i = 0; i < mAllSchoolList.size(); i++) {
            if (mAllSchoolList.get(i).getSchoolName().contains(name)) {
                mFilterSchoolList.add(mAllSchoolList.get(i));
            }
        }
    }

    private boolean compareSchoolName() {
        boolean flag = false;
        for (int i = 0; i < mSupportSchoolList.size(); i++) {
            // The trimmed text must equal a school name exactly; the first match sets both the
            // code and the logo path, then the loop stops.
            if (mEtSchool.getText().toString().trim().equals(mSupportSchoolList.get(i).getSchoolName())) {
                mSchoolCode = mSupportSchoolList.get(i).getSchoolCode();
                mSchoolLogoPath = mSupportSchoolList.get(i).getSchoolLogoPath();
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the trimmed text is non-empty the list shows the filtered adapter, so the row
        // position indexes mFilterSchoolList; otherwise it indexes mAllSchoolList.
        if (mEtSchool.getText().toString().trim().length() > 0) {
            // setText fires onTextChanged, which refilters on the chosen name and loads its logo.
            mEtSchool.setText(mFilterSchoolList.get(position).getSchoolName());
            mEtSchool.setSelection(mEtSchool.length());
        } else {
            mEtSchool.setText(mAllSchoolList.get(position).getSchoolName());
            mEtSchool.setSelection(mAllSchoolList.get(position).getSchoolName().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText calls made by onItemClick.
        String schoolName = s.toString().trim();
        // Non-empty text enables next, filters, and shows the matched logo or just the image host
        // root. Empty text disables next and shows the full list again.
        if (schoolName.length() > 0) {
            mTitleBar.setTitleRightEnable(true);
            filterSchoolName(schoolName);
            if (compareSchoolName()) {
                mIvSchool.setImageURI(Uri.parse("http://img.campus-app.example/" + mSchoolLogoPath));
            } else {
                mIvSchool.setImageURI(Uri.parse("http://img.campus-app.example/"));
            }
            mAdapter = new SchoolListAdapter(this, mFilterSchoolList);
        } else {
            mTitleBar.setTitleRightEnable(false);
            mAdapter = new SchoolListAdapter(this, mAllSchoolList);
        }
        // A new adapter is installed on every change, so any row position refers to whichever list
        // was chosen above.
        mLvSchool.setAdapter(mAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
