package com.ixvatra.alumni.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.util.IntentUtil;

/**
 * Launcher: a saved login goes to the main screen, otherwise to picking the school.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManage.getInstance(this).isLogin()) {
            IntentUtil.gotoMainActivity(this);
        } else {
            startActivity(new Intent(this, SelectSchoolActivity.class));
        }
        finish();
    }
}
