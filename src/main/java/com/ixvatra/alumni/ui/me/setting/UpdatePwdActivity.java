/*
 * Screen where a signed-in user changes their password, or asks for a forgotten one to be sent. It
 * binds the three password fields and the forget button, then builds a title bar whose back and
 * confirm-text clicks arrive at the same onClick handler as the button. Confirm runs local checks
 * first, and only then asks the presenter to update. The presenter reads the values back through
 * getOldPwd and getNewPwd, and reports through updatePwdSuccess or toForgetPwd.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.TitleBar;

public class UpdatePwdActivity extends ActivityView<IUpdatePwd,UpdatePwdPresenter> implements IUpdatePwd,View.OnClickListener
{
	private TitleBar mTitleBar;
	@Bind(R.id.et_pwd)
	EditText mEtPwd;//旧密码
	@Bind(R.id.et_new_pwd)
	EditText mEtNewPwd;//新密码 
	@Bind(R.id.et_verify_pwd)
	EditText mEtConfirmPwd;//确认密码
	@Bind(R.id.btn_forget_pwd)
	TextView mBtnForgetPwd;//忘记密码按钮
	@Override
	protected UpdatePwdPresenter createPresenter(IUpdatePwd view)
	{
		return new UpdatePwdPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		// The presenter needs this context for its UserManage lookups, so it is set before any
		// click can reach the presenter.
		getPresenter().setContext(this);
		initView();
	}

	private void initView()
	{
		// Fills the @Bind fields; without this, mBtnForgetPwd would still be null when its
		// listener is set below.
		ButterKnife.bind(this);
		initTitle();
		mBtnForgetPwd.setOnClickListener(this);
    }

	private void initTitle()
	{
		mTitleBar=new TitleBar(this);
		mTitleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.update_pwd));
		mTitleBar.setOnClickLeftListener(this);
		mTitleBar.setTitleRightText("确定");
		mTitleBar.setTitleRightTextColor(getResources().getColor(R.color.white));
		mTitleBar.setOnClickRightTxtListener(this);
		mTitleBar.setTitleRightEnable(true);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.layout_left:
			finish();
			break;
		case R.id.tv_title_right:
			// The || chain stops at the first empty field, so only one toast shows. For example,
			// with the old password blank, checkNewPwd and checkConfirmPwd never run. comparePwd
			// runs only when all three fields are filled.
			if(!(checkOldPwd()||checkNewPwd()||checkConfirmPwd())&&comparePwd())
			{
				getPresenter().updatePwd();
			}
			break;
		case R.id.btn_forget_pwd:
			getPresenter().forgetPwd();
			break;
		}
	}

	private boolean checkOldPwd()
	{
		boolean isEmpty = mEtPwd.getText().toString().isEmpty();
		if(isEmpty){
			ToastUtil.show("请输入密码");
		}
		return isEmpty;
	}
	private boolean checkNewPwd()
	{
		boolean isEmpty = mEtNewPwd.getText().toString().isEmpty();
		if(isEmpty){
			ToastUtil.show("请输入新密码");
		}
		return isEmpty;
	}
	private boolean checkConfirmPwd()
	{
		boolean isEmpty = mEtConfirmPwd.getText().toString().isEmpty();
		if(isEmpty){
			ToastUtil.show("请输入确认密码");
		}
		return isEmpty;
	}

	private boolean comparePwd()
	{
		boolean isCompare = mEtNewPwd.getText().toString().equals(mEtConfirmPwd.getText().toString());
		if(!isCompare)
		{
			ToastUtil.show("两次密码不一致");
		}
		return isCompare;
	}

	@Override
	public String getOldPwd()
	{
		return mEtPwd.getText().toString();
	}

	@Override
	public String getNewPwd()
	{
		return mEtNewPwd.getText().toString();
	}

	@Override
	public void updatePwdSuccess()
	{
		ToastUtil.show("新密码已设置完成！");
		finish();
	}

	@Override
	public void toForgetPwd()
	{
		ToastUtil.show("密码已发送！");
	}
}
