/*
 * Editor for the user's signature, opened with the current text in the "content" extra. Save trims
 * the text and hands it to the presenter. On success, finishActivity closes the screen and posts
 * the saved text as a String event on the default EventBus.
 */
package com.ixvatra.alumni.ui.me.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

public class UpdateSignActivity extends ActivityView<IUpdateSign,UpdateSignPresenter> implements IUpdateSign,View.OnClickListener
{
	@Bind(R.id.titlebar)
	RelativeLayout mLayoutTitlebar;
	@Bind(R.id.et_sign)
	EditText mEtSign;
	private TitleBar mTitleBar;
	@Override
	protected UpdateSignPresenter createPresenter(IUpdateSign view)
	{
		return new UpdateSignPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_sign);

		initView();
	}

	private void initView()
	{
		ButterKnife.bind(this);
		// initTitle wraps mLayoutTitlebar, so it must run after bind.
		initTitle();
		String content = "";
		if(getIntent()!=null){
			content = getIntent().getStringExtra("content");
		}
		// getStringExtra returns null when the extra is absent; falling back to "" keeps the
		// length() call below from failing.
		if(content==null){
			content = "";
		}
		mEtSign.setText(content);
		// Places the cursor after the existing text, for example at 5 for a five-character
		// signature.
		mEtSign.setSelection(content.length());
	}

	private void initTitle()
	{
		mTitleBar = new TitleBar(mLayoutTitlebar);
		mTitleBar.init(R.drawable.titlebar_close, R.drawable.titlebar_save_p, getString(R.string.me_sign));
		mTitleBar.setTitleTextColor(getResources().getColor(R.color.gray_one));
		mTitleBar.setTitleBarBackground(getResources().getColor(R.color.white));
		mTitleBar.setOnClickLeftListener(this);
		mTitleBar.setOnClickRightListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_left:
			onBackPressed();
			break;
		case R.id.layout_right:
			String content = mEtSign.getText().toString().trim();
			getPresenter().updateSign(content);
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.layout_no_anim, R.anim.layout_out);
	}

	@Override
	public void finishActivity()
	{
		finish();

		// Subscribers receive a plain String, matched by event type. The text is trimmed the same
		// way as the value sent to the server.
		EventBus.getDefault().post(mEtSign.getText().toString().trim());
	}
}
