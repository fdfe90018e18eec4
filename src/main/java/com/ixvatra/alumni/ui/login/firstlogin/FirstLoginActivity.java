/*
 * Runs the first-login screen, where the user enters a student number, a phone number and a code,
 * asks for a verification code, agrees to the terms and logs in. Every click goes through one
 * onClick switch, which validates the fields and hands the work to FirstLoginPresenter. The
 * presenter reads the inputs back through the IFirstLogin getters and, when its requests finish,
 * calls the navigation and notice methods here. The content view must be set and the presenter
 * given this context before initView binds the views.
 */
package com.ixvatra.alumni.ui.login.firstlogin;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.TitleBar;

public class FirstLoginActivity extends ActivityView<IFirstLogin, FirstLoginPresenter> implements IFirstLogin, View.OnClickListener {
    private TitleBar mTitleBar;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.btn_first_pwd)
    TextView mBtnFirstPwd;
    @Bind(R.id.et_verify)
    EditText mEtVerify;
    @Bind(R.id.iv_rule)
    ImageView mIvRule;
    @Bind(R.id.btn_rule)
    TextView mBtnRule;
    @Bind(R.id.btn_login)
    TextView mBtnLogin;
    @Bind(R.id.iv_content)
    SimpleDraweeView mIvContent;

    @Override
    protected FirstLoginPresenter createPresenter(IFirstLogin view) {
        return new FirstLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before initView, because ButterKnife.bind looks up the bound ids in this
        // layout.
        setContentView(R.layout.activity_first_login);
        getPresenter().setContext(this);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitleBar();
        mBtnFirstPwd.setOnClickListener(this);
        mIvRule.setOnClickListener(this);
        // The terms checkbox starts selected, so login is allowed without tapping it; each tap
        // toggles this state, and the login click checks it.
        mIvRule.setSelected(true);
        mBtnRule.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mIvContent.setOnClickListener(this);
        // The login notice image is requested only when getFirst returns false; setLoginNotice
        // shows it when the request returns.
        if (!UserManage.getInstance(this).getFirst()) {
            //请求登录公告
            getPresenter().getLoginNotice();
        }
    }

    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, "首次登录");
        mTitleBar.setOnClickLeftListener(this);
    }

    /**
     * Returns true when the field is blank after trimming and shows a toast in that case, so
     * callers negate the result to mean valid; the two checks below follow the same rule.
     */
    private boolean checkUserName() {
        boolean empty = mEtUsername.getText().toString().trim().isEmpty();
        if (empty)
            ToastUtil.show("请输入学号");
        return empty;
    }

    private boolean checkUserPwd() {
        boolean empty = mEtVerify.getText().toString().trim().isEmpty();
        if (empty)
            ToastUtil.show("请输入初始密码");
        return empty;
    }

    private boolean checkUserPhone() {
        boolean empty = mEtPhone.getText().toString().trim().isEmpty();
        if (empty)
            ToastUtil.show("请输入手机号");
        return empty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_first_pwd:
                //获取验证码
                String phoneNum = mEtPhone.getText().toString().trim();
                // Because of &&, the checks stop at the first blank field, so only one toast
                // appears: with both the student number and the phone blank, only the student
                // number prompt shows. The phone format is tested only after both fields are
                // filled.
                if (!checkUserName() && !checkUserPhone()) {
                    if (Utils.isPhoneNum(phoneNum)) {
                        getPresenter().sendVerifyCode();
                    } else {
                        ToastUtil.show("请输入正确的手机号");
                    }
                }
                break;
            case R.id.iv_rule:
                //同意用户条约
                mIvRule.setSelected(!mIvRule.isSelected());
                break;
            case R.id.btn_rule:
                //前往用户条约
                IntentUtil.gotoUserRuleActivity(this);
                break;
            case R.id.btn_login:
                // The same short-circuit order applies here: student number, then phone, then
                // code. The terms state is checked only when all three are filled.
                if (!checkUserName() && !checkUserPhone() && !checkUserPwd()) {
                    if (mIvRule.isSelected()) {
                        //登录
                        getPresenter().newLogin();
                    } else {
                        ToastUtil.show("请同意用户条款");
                    }
                }
                break;
            case R.id.iv_content:
                //图片点击响应事件
                mIvContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public String getMobilePhone() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public String getStudentNo() {
        return mEtUsername.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mEtVerify.getText().toString().trim();
    }

    @Override
    public void toMainActivity() {
        //如果完善了资料标签则前往主界面否则前往资料标签界面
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
        // Finishing removes this screen from the back stack after the tag screen is started.
        finish();
    }

    @Override
    public void setLoginNotice(String url) {
        // The url argument is appended to a fixed base address. The view is then made visible; a
        // tap on it hides it again.
        mIvContent.setImageURI(Uri.parse("http://img.campus-app.example/" + url));
        mIvContent.setVisibility(View.VISIBLE);
    }
}
