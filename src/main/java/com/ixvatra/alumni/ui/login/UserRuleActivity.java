/*
 * Shows the user terms page in a web view with an agree button, and tapping that button closes the
 * screen.
 */
package com.ixvatra.alumni.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;

public class UserRuleActivity extends ActivityView implements View.OnClickListener {
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.btn_agree)
    TextView mBtnAgree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rule);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        mBtnAgree.setOnClickListener(this);
        mWebview.loadUrl("http://terms.example/clause.html");
    }

    /**
     * Only the agree button has this listener, so any click that arrives here just finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
