/*
 * Screen for changing the account's phone number in two steps: enter an 11-digit number and
 * request a code, then enter the code and confirm from the title bar. Clicks hand off to
 * ChangePhonePresenter, which reads the number and code back through getMobilePhone and
 * getAuthCode. A Handler drives a once-per-second countdown that hides the send button until it
 * ends. onCreate must bind views before initTitle and initView, since both attach listeners to
 * bound fields.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.TitleBar;

public class ChangePhoneActivity extends ActivityView<IChangePhoneView, ChangePhonePresenter> implements IChangePhoneView {


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_send)
    Button btnSend;

    @Bind(R.id.tv_send)
    TextView tvSend;

    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    /**
     * Seconds left in the resend countdown; 60 at rest, and set back to 60 when a countdown ends.
     */
    private int mTime = 60;

    /**
     * Each message shows the countdown label and hides the send button while mTime is above zero,
     * then ticks once and schedules the next message a second later. Trace: the click sends one
     * message at 60, giving "59s"; ticks run down to "0s"; the next message sees 0, swaps the
     * button back in and resets mTime, so the button returns after about 60 seconds.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvSend.setVisibility(mTime > 0 ? View.VISIBLE : View.GONE);
            btnSend.setVisibility(mTime == 0 ? View.VISIBLE : View.GONE);
            if (mTime > 0) {
                mTime--;
                handler.sendEmptyMessageDelayed(0, 1000);
                tvSend.setText(mTime + "s");
            } else {
                mTime = 60;
            }


        }
    };


    @Override
    protected ChangePhonePresenter createPresenter(IChangePhoneView view) {
        return new ChangePhonePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only at exactly 11 characters; the click handler
                // still checks the number's format before sending.
                btnSend.setEnabled(s.length() == 11);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (Utils.isPhoneNum(phone)) {
                    // 发送请求验证码,开始倒计时
                    handler.sendEmptyMessage(0);
                    // The countdown starts before the request goes out and runs whether the
                    // request succeeds or fails.
                    getPresenter().receiveAuthCode();

                } else {
                    ToastUtil.show("请输入正确的手机号码");
                }
            }
        });
    }

    private void initTitle() {
        final TitleBar mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.verify_phone_text));
        mTitleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnClickRightTxtListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPhone();
            }
        });
        mTitleBar.setTvTitleRight(getString(R.string.confirm));
        // Confirm stays disabled until the code field below holds at least one character.
        mTitleBar.setTitleRightEnable(false);
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTitleBar.setTitleRightEnable(s.length() > 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no delayed message reaches this screen once it is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void verifyPhone() {
        getPresenter().verifyAuthCode();
    }

    @Override
    public String getMobilePhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return etVerifyCode.getText().toString().trim();
    }


}
