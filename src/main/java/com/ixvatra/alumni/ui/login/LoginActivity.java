/*
 * Login screen where the user enters a student number and password. Tapping the title bar's right
 * text logs in, and separate buttons handle a forgotten password or a first login. This class
 * handles text entry and clicks. LoginPresenter performs the requests and calls back into the
 * ILoginView methods to navigate. The right title action is switched on and off as the
 * student-number field gains or loses text, and the password must be non-empty before a login is
 * sent.
 */
package com.ixvatra.alumni.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.TitleBar;

public class LoginActivity extends ActivityView<ILoginView, LoginPresenter> implements ILoginView,
        View.OnClickListener, TextWatcher {
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_forget_pwd)
    TextView mBtnForgetPwd;
    @Bind(R.id.btn_first_login)
    TextView mBtnFirstLogin;

    private TitleBar mTitleBar;

    @Override
    protected LoginPresenter createPresenter(ILoginView view) {
        return new LoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers the activity with the application object and resets its chat-closed flag each
        // time the screen is created.
        AlumniApplication.getInstance().addActivity(this);
        AlumniApplication.getInstance().setIsHxConectColsed(false);
        initView();
    }

    private void initView() {
        // Views must be bound before any listener is attached. The presenter needs this context
        // because its login success path reads UserManage through getContext().
        ButterKnife.bind(this);
        getPresenter().setContext(this);
        initTitleBar();
        logSchoolCode();
        mEtUsername.addTextChangedListener(this);

        mBtnForgetPwd.setOnClickListener(this);
        mBtnFirstLogin.setOnClickListener(this);
    }

    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.login));
        mTitleBar.setTitleRightText(getString(R.string.next));
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightTxtListener(this);
    }

    private void logSchoolCode() {
        LogUtil.d("code:" + UserManage.getInstance(this).getSchoolCode());
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is closed on every click, before the click is dispatched.
        Utils.closeSoftInputKeyboard(this);
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.tv_title_right:
                // checkUserPwd returns true when the password is empty, so login runs only with a
                // non-empty password. The student number is not checked here; instead,
                // onTextChanged toggles the title action by that field's text.
                if (!checkUserPwd()) {
                    getPresenter().login();
                }
                break;
            case R.id.btn_forget_pwd:
                // Same inverted check: a non-empty student number opens the confirmation dialog,
                // while an empty one only shows a toast.
                if (!checkUserName()) {
                    showDialog();
                }

                break;
            case R.id.btn_first_login:
                IntentUtil.gotoFirstLoginActivity(this);

                break;
            default:
                break;
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("我们将发送临时密码短信到您的手机号");
        builder.setTitle("确认重置密码");
        // forgetPwd runs from the negative button. The positive button has a null listener, so it
        // only dismisses the dialog.
        builder.setPositiveButton("取消", null).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().forgetPwd();
            }
        }).show();
    }

    /**
     * Shows a toast and returns true when the field is empty. The test uses the raw text, while
     * getStudentNo trims it.
     */
    private boolean checkUserName() {
        boolean empty = mEtUsername.getText().toString().isEmpty();
        if (empty) {
            ToastUtil.show("请输入学号");
        }
        return empty;
    }

    private boolean checkUserPwd() {
        boolean empty = mEtPassword.getText().toString().isEmpty();
        if (empty) {
            ToastUtil.show("请输入密码");
        }
        return empty;
    }

    @Override
    public String getStudentNo() {
        return mEtUsername.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString().trim();
    }

    @Override
    public void toMainActivity() {
        // A first login goes to the user-tag screen instead of the main screen. In both cases the
        // application's exit() is called after the navigation call.
        if (UserManage.getInstance(this).isFirstLogin()) {
            toUserTagActivity();
        } else {
            IntentUtil.gotoMainActivity(this);
        }
        AlumniApplication.getInstance().exit();
    }

    @Override
    public void toUserTagActivity() {
        IntentUtil.gotoLoginUserTagActivity(this);
    }

    @Override
    public void toUpdatePwd() {
        // Passes the trimmed student number on to the update-password screen.
        IntentUtil.gotoUpdatePwdActivity(this, mEtUsername.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enables the right title action while the student-number field holds any text, even just
     * spaces, and disables it when the field is cleared.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            mTitleBar.setTitleRightEnable(true);
        } else {
            mTitleBar.setTitleRightEnable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
