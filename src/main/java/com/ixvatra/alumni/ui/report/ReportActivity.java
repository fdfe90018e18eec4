/*
 * Lets the user type a report reason and submit it from the title bar's right button. A submit
 * first checks that the trimmed text is non-empty, then asks the presenter to send it along with
 * the "type" extra from the starting intent. The presenter closes the screen on success through
 * finishActivity, which reuses onBackPressed so the keyboard is hidden and the exit animation
 * plays the same way as a manual back press.
 */
package com.ixvatra.alumni.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.TitleBar;

public class ReportActivity extends ActivityView<IReport,ReportPresenter> implements IReport, View.OnClickListener {
    @Bind(R.id.titlebar)
    RelativeLayout mLayoutTitlebar;
    @Bind(R.id.et_report)
    EditText mEtReport;
    private TitleBar mTitleBar;

    @Override
    protected ReportPresenter createPresenter(IReport view) {
        return new ReportPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
    }
    private void initView(){
        // Must run before initTitle, which reads mLayoutTitlebar; before binding that field is
        // null.
        ButterKnife.bind(this);
        initTitle();
    }
    private void initTitle(){
        mTitleBar = new TitleBar(mLayoutTitlebar);
        mTitleBar.init(R.drawable.icon_title_delete, R.drawable.titlebar_save_n,"举报理由");
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar's left button acts like the system back button.
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.layout_right:
                // checkContent returns true when the text is empty, so a report is sent only when
                // it returns false.
                if(!checkContent()){
                    getPresenter().userReport();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Hides the soft keyboard that the text field may have opened before the exit animation is
        // applied.
        Utils.closeSoftInputKeyboard(this);
        overridePendingTransition(R.anim.layout_no_anim,R.anim.layout_out);
    }

    @Override
    public String getType() {
        // Null if the starting intent carried no "type" extra; the value is sent unchanged with
        // the report.
        return getIntent().getStringExtra("type");
    }

    @Override
    public String getContent() {
        return mEtReport.getText().toString().trim();
    }

    @Override
    public void finishActivity() {
        onBackPressed();
    }
    private boolean checkContent(){
        // Uses the same trimming as getContent, so whitespace-only input counts as empty and is
        // never sent.
        boolean isEmpty = Utils.isEmpty(mEtReport.getText().toString().trim());
        if(isEmpty){
            ToastUtil.show("举报内容不能为空");
        }
        return isEmpty;
    }
}
