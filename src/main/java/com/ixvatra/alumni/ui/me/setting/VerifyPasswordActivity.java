/*
 * Asks for the current password and, if it matches, moves on to changing the phone number. The
 * check is made locally against what UserManage holds, and no request is sent.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.TitleBar;

/**
 * 验证密码
 */
public class VerifyPasswordActivity extends BaseActivity {
    @Bind(R.id.et_pwd)
    EditText etPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pwd);
        // Fills etPwd, which verifyPassword reads when the title bar's right text is tapped.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        TitleBar mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.verify_password));
        mTitleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnClickRightTxtListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPassword();
            }
        });
        mTitleBar.setTvTitleRight(getString(R.string.confirm));
    }
    
    private void verifyPassword(){
        // Leading and trailing spaces are dropped before comparison, so " abc " is checked as
        // "abc".
        String password = etPwd.getText().toString().trim();
        if(UserManage.getInstance(VerifyPasswordActivity.this).verifyPassword(password)){
            Intent intent = new Intent(this,ChangePhoneActivity.class);
            startActivity(intent);
            // Finishing here means that backing out of the phone change skips this screen.
            finish();
        }else{
            // A wrong password leaves the screen open so the user can try again.
            ToastUtil.show("密码错误");
        }
    }
}
