/*
 * Controls a title bar found either inside an Activity or inside a given View. initViews looks up
 * all the bar's views once, checks the left radio button and attaches a count badge to the left
 * button area. The init overloads then choose between a two-way radio toggle, which reports
 * changes through OnToggleChangeListener, and a plain text title. Both first set up the left and
 * right icons through setMenu. The other setters change text, colours, listeners and visibility on
 * the looked-up views.
 */
package com.ixvatra.alumni.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.util.Utils;

public class TitleBar {

	private OnToggleChangeListener mListener;

	public interface OnToggleChangeListener {
		public void onToggleChange(boolean isLeftChecked);
	}

	private ImageView mTitleLeft, mTitleRight, mTitleSearch, mTitleFilter;
	private TextView mTvTitle,mTvRight;
	private Activity mContext;
	private View mView;
	private LinearLayout mLayoutLeft, mLayoutRight;
	private View.OnClickListener mOnClickLeftListener, mOnClickRightListener;

	private BadgeView mBadgeView;

	private RadioGroup mRgTitle;
	private RadioButton mRbLeft, mRbRight;

	private boolean isLeftChecked = true;

	/**
	 * With an Activity, initViews first finds the bar by R.id.titlebar in the activity and then
	 * looks up the rest inside it.
	 */
	public TitleBar(Activity context) {
		mContext = context;
		initViews();
	}

	/**
	 * With a View, all child lookups are done inside that view.
	 */
	public TitleBar(View view) {
		mView = view;
		initViews();
	}

	public void setOnClickLeftListener(View.OnClickListener onClickLeftListener) {
		mOnClickLeftListener = onClickLeftListener;
		mLayoutLeft.setOnClickListener(onClickLeftListener);
	}

	public void setOnClickRightListener(View.OnClickListener onClickRightListener) {
		mOnClickRightListener = onClickRightListener;
		mLayoutRight.setOnClickListener(onClickRightListener);
	}

	/**
	 * Puts the listener on the right text rather than on the right icon area.
	 */
	public void setOnClickRightTxtListener(View.OnClickListener onClickRightListener) {
		mOnClickRightListener = onClickRightListener;
		mTvRight.setOnClickListener(onClickRightListener);
	}

	public View getView() {
		return mView;
	}

	/**
	 * Shows the radio toggle in place of the title text; empty or null labels keep the texts
	 * already in the layout.
	 */
	public void init(Integer leftResId, Integer rightResId, String leftTxt, String rightTxt) {
		setMenu(leftResId, rightResId);
		mRgTitle.setVisibility(View.VISIBLE);
		mTvTitle.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(leftTxt)) {
			mRbLeft.setText(leftTxt);
		}
		if (!TextUtils.isEmpty(rightTxt)) {
			mRbRight.setText(rightTxt);
		}
		mRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mListener != null) {
					mListener.onToggleChange(checkedId == R.id.rb_left);
				}
			}
		});
	}
	
	public void setLeftChecked(boolean isChecked) {
		mRbLeft.setChecked(isChecked);
	}
	
	public void setRightChecked(boolean isChecked) {
		mRbRight.setChecked(isChecked);
	}
	
	/**
	 * Sets both buttons explicitly so exactly one of them ends up checked.
	 */
	public void setToggleChecked(boolean isLeft) {
		mRbLeft.setChecked(isLeft);
		mRbRight.setChecked(!isLeft);
	}
	
	public void setLeftVisible(int visible) {
		mLayoutLeft.setVisibility(visible);
	}
	
	public void setRightVisible(int visible) {
		mLayoutRight.setVisibility(visible);
	}

	/**
	 * Hides the toggle; the title text is shown only for a non-empty title, otherwise its
	 * visibility is left as it was.
	 */
	public void init(Integer leftResId, Integer rightResId, String titleTxt) {
		setMenu(leftResId, rightResId);
		mRgTitle.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(titleTxt)) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitle.setText(titleTxt);
		}
	}

	public void init(Integer leftResId, Integer rightResId, int titleTxtRes) {
		init(leftResId, rightResId, Utils.getResString(mContext, titleTxtRes));
	}
	
	public void init(Integer leftResId, Integer rightResId, int leftTxt, int rightTxt) {
		init(leftResId, rightResId, Utils.getResString(mContext, leftTxt), Utils.getResString(mContext, rightTxt));
	}

	/**
	 * Shared by all init overloads: shows the whole bar, and a null resource id makes that side
	 * INVISIBLE, which hides it but keeps its space, unlike GONE.
	 */
	private void setMenu(Integer leftResId, Integer rightResId) {
		if (mView == null) {
			throw new NullPointerException("titlebar is null");
		}
		mView.setVisibility(View.VISIBLE);
		if (leftResId != null) {
			mLayoutLeft.setVisibility(View.VISIBLE);
			mTitleLeft.setImageResource(leftResId);
		} else {
			mLayoutLeft.setVisibility(View.INVISIBLE);
		}
		if (rightResId != null) {
			mLayoutRight.setVisibility(View.VISIBLE);
			mTitleRight.setImageResource(rightResId);
		} else {
			mLayoutRight.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The badge sits on the left button area, where initViews attached it.
	 */
	public void setBadgeCount(int count) {
		mBadgeView.setBadgeCount(count);
	}

	private void initViews() {
		// In the Activity case mView is still null here, so the bar is found through the Activity;
		// from then on findViewById searches inside it.
		if (mView == null) {
			mView = findViewById(R.id.titlebar);
		}
		mTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
		mTitleRight = (ImageView) findViewById(R.id.iv_title_right);
		mTitleSearch = (ImageView) findViewById(R.id.btn_filter);
		mTitleFilter = (ImageView) findViewById(R.id.btn_search);
		mLayoutLeft = (LinearLayout) findViewById(R.id.layout_left);
		mLayoutRight = (LinearLayout) findViewById(R.id.layout_right);
		mTvRight = (TextView) findViewById(R.id.tv_title_right);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mRgTitle = (RadioGroup) findViewById(R.id.rg_title);
		mRbLeft = (RadioButton) findViewById(R.id.rb_left);
		mRbRight = (RadioButton) findViewById(R.id.rb_right);
		// Left option starts checked; this runs before init sets the change listener, so it is not
		// reported.
		mRbLeft.setChecked(true);

		// Badge is built from the application context and hung on the left layout, centred, with
		// count 0 and a bottom margin of 10.
		mBadgeView = new BadgeView(AlumniApplication.getInstance());
		mBadgeView.setBadgeCount(0);
		mBadgeView.setBadgeGravity(Gravity.CENTER);
		mBadgeView.setBadgeMargin(0, 0, 0, 10);
		mBadgeView.setTargetView(mLayoutLeft);
	}

	public void setBtnFilterVisible(View.OnClickListener onClickLeftListener) {
		mOnClickLeftListener = onClickLeftListener;
		mTitleFilter.setOnClickListener(onClickLeftListener);
		mTitleFilter.setVisibility(View.VISIBLE);
	}
	public void setBtnSearchVisible(View.OnClickListener onClickLeftListener) {
		mOnClickLeftListener = onClickLeftListener;
		mTitleSearch.setOnClickListener(onClickLeftListener);
		mTitleSearch.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows and enables the right text, returning the view for further setup.
	 */
	public TextView setTvTitleRight(String titleRight) {
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(titleRight);
		setTitleRightEnable(true);
		return mTvRight;
	}

	public LinearLayout getTitleLayoutRight() {
		return mLayoutRight;
	}

	public void setTitleText(String titleTxt) {
		mTvTitle.setText(titleTxt);
	}

	/**
	 * When both an Activity and a View are set, the View's result wins. After the Activity
	 * constructor, for example, mView holds the bar, so every child is searched inside it even
	 * though mContext is also set. A missing id throws NullPointerException instead of returning
	 * null, so every field set in initViews is non-null.
	 */
	private View findViewById(int resId) {
		View v = null;
		if (mContext != null) {
			v = mContext.findViewById(resId);
		}
		if (mView != null) {
			v = mView.findViewById(resId);
		}

		if (v == null) {
			throw new NullPointerException("TitleBar Context and View is null ");
		}
		return v;
	}

	public void setOnToggleChangeListener(OnToggleChangeListener listener) {
		mListener = listener;
	}

	public void setTitleTextColor(int color) {
		mTvTitle.setTextColor(color);
	}

	public void setTitleBarBackground(int color) {
		mView.setBackgroundColor(color);
	}

	/**
	 * Unlike setTvTitleRight, this leaves the enabled state unchanged.
	 */
	public void setTitleRightText(String txt) {
		mTvRight.setText(txt);
		mTvRight.setVisibility(View.VISIBLE);
	}

	public void setTitleRightTextColor(int color) {
		mTvRight.setTextColor(color);
	}

	public void setTitleRightEnable(boolean enable) {
		mTvRight.setEnabled(enable);
	}
}
