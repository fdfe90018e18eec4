/*
 * Screen where a user changes a password: it binds three text fields and sets up a title bar with
 * a back action and a confirm action. Input is checked locally before ResetPwdPresenter is asked
 * to submit. The presenter then reads the old password, the new password and the student number
 * from the launching intent through the IResetPwd getters. On success it calls resetPwdSuccess,
 * which shows a dialog whose only button closes the screen.
 */
package com.ixvatra.alumni.ui.login.reset;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.TitleBar;

/**
 * 重置密码
 */
public class ResetPwdActivity extends ActivityView<IResetPwd, ResetPwdPresenter> implements IResetPwd, View.OnClickListener {

    @Bind(R.id.et_pwd) EditText mEtPwd;// 旧密码
    @Bind(R.id.et_new_pwd) EditText mEtNewPwd;// 新密码
    @Bind(R.id.et_verify_pwd) EditText mEtConfirmPwd;// 确定密码
    private TitleBar mTitleBar;

    @Override
    protected ResetPwdPresenter createPresenter(IResetPwd view) {
        return new ResetPwdPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
    }

    private void initView() {
        // The layout must already be set in onCreate, since binding looks the annotated ids up in
        // the inflated content view.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.update_password));
        // The back area and the right-hand confirm text share this activity as listener, so
        // onClick tells them apart by view id.
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setTitleRightText("确定");
        mTitleBar.setTitleRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.setOnClickRightTxtListener(this);
        mTitleBar.setTitleRightEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.tv_title_right:
                // The check methods return true when a field is empty, so each is negated.
                // Evaluation stops at the first failure, so only one toast shows: for example, an
                // empty old password toasts once and skips the rest. The mismatch check runs only
                // when all three fields are filled.
                if (!checkOldPwd() && !checkNewPwd() && !checkConfirmPwd() && comparePwd()) {
                    getPresenter().resetPwd();
                }
                break;
        }
    }

    private boolean checkOldPwd() {
        boolean flag = mEtPwd.getText().toString().isEmpty();
        if (flag) {
            ToastUtil.show("请输入密码");
        }
        return flag;
    }

    private boolean checkNewPwd() {
        boolean flag = mEtNewPwd.getText().toString().isEmpty();
        if (flag) {
            ToastUtil.show("请输入新密码");
        }
        return flag;
    }

    private boolean checkConfirmPwd() {
        boolean flag = mEtConfirmPwd.getText().toString().isEmpty();
        if (flag) {
            ToastUtil.show("请输入确认密码");
        }
        return flag;
    }

    private boolean comparePwd() {
        // Compares exactly without trimming, so "abc" and "abc " count as different and block the
        // reset.
        boolean flag = mEtNewPwd.getText().toString().equals(mEtConfirmPwd.getText().toString());
        if (!flag) {
            ToastUtil.show("两次密码不一致");
        }
        return flag;
    }

    @Override
    public String getOldPwd() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getNewPwd() {
        return mEtNewPwd.getText().toString();
    }

    @Override
    public String getStudentNo() {
        // Returns null when the intent that started this screen carried no "studentNo" extra.
        return getIntent().getStringExtra("studentNo");
    }

    @Override
    public void resetPwdSuccess() {
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("密码重置成功");
        // The single button only closes this screen, returning to whatever screen launched it.
        builder.setNegativeButton("去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }
}
