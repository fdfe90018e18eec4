/*
 * Bottom-anchored action sheet built from one layout that holds every row the sheet can offer.
 * builder inflates the layout, looks up the rows and gives each clickable row the click listener
 * taken from the Context. It then makes the rows chosen by a ShowView visible and creates the
 * Dialog. Every other method uses those views or that Dialog, so builder must be called first. Row
 * clicks go to the listener, while the cancel row only dismisses.
 */
package com.ixvatra.alumni.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.alumni.R;

public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;

	private Display display;

	RelativeLayout mBtnCancel;
	/**
	 * Selects which rows switchShow makes visible; switchShow matches on the constant itself, not
	 * on its stored int.
	 */
	public enum ShowView {
		SOCIETY_DETAIL(1),//社团详情，举报投诉

		FEED_DETAIL(2), PERSONAL_DETAILS(3), SOCIETY_APPLY(4),//加入社团，清空记录，全员禁言

		UPLOAD_PORTRAIT(5),//    拍照 ，从手机相册选择

		FRIEND_APPLY(6),// 清楚未通过好友请求


		NOTICE_LIST(7),// 清空通知

		FEED_DETAIL_ME(8), // 删除

		FEED_COMMENT_DELETE(9); // 删除

		private int value = 0;

		private ShowView(int value) {
			this.value = value;
		}
	}

	/**
	 * Taken from the Context in the constructor; builder wires every clickable row to it, and
	 * setOnClickListener can replace it afterwards.
	 */
	private View.OnClickListener mOnClickListener;

	ImageView mBtnRemind, mBtnShareFriendCircle, mBtnShareWechat;
	/**
	 * Row containers looked up in builder; switchShow and the visibility setters toggle them.
	 */
	RelativeLayout mLayoutShare,mLayoutPrompt,mLayoutRelease,mLayoutReport,mLayoutCamera,mLayoutClean,mLayoutPhoto,mLayoutSpeak,mLayoutDelete,mLayoutCleanFriend,mLayoutCleanNotice;
	TextView mTvShare;

	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		// The Context must implement View.OnClickListener, otherwise this cast throws
		// ClassCastException.
		mOnClickListener = (View.OnClickListener) context;
	}

	/**
	 * Replaces the listener on the clickable rows, so it can only be called after builder.
	 * hashCode is set as the view tag of the two share buttons, the report row and the delete row,
	 * so the handler can read it back with getTag.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener, int hashCode) {
		mBtnShareWechat.setOnClickListener(onClickListener);
        mBtnShareWechat.setTag(hashCode);
        mBtnShareFriendCircle.setOnClickListener(onClickListener);
        mBtnShareFriendCircle.setTag(hashCode);
		mLayoutPrompt.setOnClickListener(onClickListener);
		mLayoutRelease.setOnClickListener(onClickListener);
		mLayoutClean.setOnClickListener(onClickListener);
		mLayoutSpeak.setOnClickListener(onClickListener);
		mLayoutReport.setOnClickListener(onClickListener);
        mLayoutReport.setTag(hashCode);
		mLayoutCamera.setOnClickListener(onClickListener);
		mLayoutPhoto.setOnClickListener(onClickListener);
        mLayoutDelete.setOnClickListener(onClickListener);
        mLayoutDelete.setTag(hashCode);
		mLayoutCleanFriend.setOnClickListener(onClickListener);
		mLayoutCleanNotice.setOnClickListener(onClickListener);
	}

	public ActionSheetDialog builder(ShowView value) {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet,null);
		// 初始化控件
		mTvShare = (TextView) view.findViewById(R.id.tv_share);
		mBtnShareWechat = (ImageView) view.findViewById(R.id.btn_share_wechat);
		mBtnShareFriendCircle = (ImageView) view.findViewById(R.id.btn_share_friend_circle);
		mBtnRemind = (ImageView) view.findViewById(R.id.btn_remind);
		mLayoutShare = (RelativeLayout) view.findViewById(R.id.layout_share);
		mLayoutPrompt = (RelativeLayout) view.findViewById(R.id.layout_remind);
		mLayoutRelease = (RelativeLayout) view.findViewById(R.id.layout_release);
		mLayoutReport = (RelativeLayout) view.findViewById(R.id.layout_report);
		mLayoutCamera = (RelativeLayout) view.findViewById(R.id.layout_camera);
		mLayoutPhoto = (RelativeLayout) view.findViewById(R.id.layout_photo);
		mLayoutClean = (RelativeLayout) view.findViewById(R.id.layout_clean_message);
		mLayoutCleanNotice = (RelativeLayout) view.findViewById(R.id.layout_clean_notice);
		mLayoutCleanFriend = (RelativeLayout) view.findViewById(R.id.layout_clean_friend);
		mLayoutSpeak = (RelativeLayout) view.findViewById(R.id.layout_all_speak);
		mLayoutDelete = (RelativeLayout) view.findViewById(R.id.layout_delete);
		mBtnCancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
		// 设置控件监听器
		mBtnShareWechat.setOnClickListener(mOnClickListener);
		mBtnShareFriendCircle.setOnClickListener(mOnClickListener);
		mLayoutPrompt.setOnClickListener(mOnClickListener);
		mLayoutRelease.setOnClickListener(mOnClickListener);
		mLayoutClean.setOnClickListener(mOnClickListener);
		mLayoutSpeak.setOnClickListener(mOnClickListener);
		mLayoutReport.setOnClickListener(mOnClickListener);
		mLayoutCamera.setOnClickListener(mOnClickListener);
		mLayoutPhoto.setOnClickListener(mOnClickListener);
        mLayoutDelete.setOnClickListener(mOnClickListener);
		mLayoutCleanFriend.setOnClickListener(mOnClickListener);
		mLayoutCleanNotice.setOnClickListener(mOnClickListener);

		// 定义Dialog布局和参数
		view.setMinimumWidth(display.getWidth());
        // Runs on the freshly inflated views before the Dialog is made, so only the rows for this
        // value are shown.
        switchShow(value);
		dialog = new Dialog(context, R.style.ToastDialogStyle);
		dialog.setContentView(view);
		// Cancel always dismisses, and setOnClickListener does not touch this row.
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// 设置显示位置
		Window dialogWindow = dialog.getWindow();
		// LEFT | BOTTOM with x = y = 0 pins the sheet to the bottom-left corner; with full width
		// it sits along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * Sets the share label text; needs builder to have run.
	 */
	public void setShareText(String text) {
		mTvShare.setText(text);
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * The remind button's selected state lives on the view itself, and isRemindSelect reads it
	 * back.
	 */
	public void setRemindSelect(boolean isRemind) {
		mBtnRemind.setSelected(isRemind);
	}

	public boolean isRemindSelect() {
		return mBtnRemind.isSelected();
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Only turns rows VISIBLE and never hides any, so a second call with a different value adds
	 * rows: SOCIETY_DETAIL followed by FEED_COMMENT_DELETE leaves share, remind, report and delete
	 * visible. Use the set...Visibility methods to hide rows.
	 */
	public void switchShow(ShowView value) {
		switch (value) {
			case UPLOAD_PORTRAIT:
				mLayoutCamera.setVisibility(View.VISIBLE);
				mLayoutPhoto.setVisibility(View.VISIBLE);
				break;
			case SOCIETY_DETAIL:
				mLayoutShare.setVisibility(View.VISIBLE);
				mLayoutPrompt.setVisibility(View.VISIBLE);
				mLayoutReport.setVisibility(View.VISIBLE);
				break;
			case PERSONAL_DETAILS:
				mLayoutShare.setVisibility(View.VISIBLE);
				mLayoutPrompt.setVisibility(View.VISIBLE);
				mLayoutRelease.setVisibility(View.VISIBLE);
				mLayoutReport.setVisibility(View.VISIBLE);
				break;
			case FEED_DETAIL:
				mLayoutShare.setVisibility(View.VISIBLE);
				mLayoutReport.setVisibility(View.VISIBLE);
				break;
			case SOCIETY_APPLY:
				mLayoutClean.setVisibility(View.VISIBLE);
				mLayoutSpeak.setVisibility(View.VISIBLE);
				break;
			case FEED_COMMENT_DELETE:
				mLayoutDelete.setVisibility(View.VISIBLE);
				break;
			case FEED_DETAIL_ME:
				mLayoutShare.setVisibility(View.VISIBLE);
				mLayoutDelete.setVisibility(View.VISIBLE);
				break;
			case FRIEND_APPLY:
				mLayoutCleanFriend.setVisibility(View.VISIBLE);
				break;
			case NOTICE_LIST:
				mLayoutCleanNotice.setVisibility(View.VISIBLE);
				break;
			default:break;
		}
	}

	/**
	 * Unlike switchShow, these setters can hide a row, using GONE so it takes no space.
	 */
	public void setRemindVisibility(boolean isVisibility) {
		mLayoutPrompt.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	public void setReleaseVisibility(boolean isVisibility) {
		mLayoutRelease.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	public void setShareVisibility(boolean isVisibility) {
		mLayoutShare.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}
}
