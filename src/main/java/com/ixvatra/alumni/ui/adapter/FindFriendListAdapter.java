/*
 * Shows a list of people (AuthorModel) with avatar, name, gender, property tags and common
 * interest tags, plus an add/friend button. The button's state and listener are set by the model
 * from its friend status. The avatar and that button report clicks, tagged with the row position,
 * to the single listener set through setOnClickListener.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.List;

public class FindFriendListAdapter extends BaseAlumniAdapter<AuthorModel> {
	
	private View.OnClickListener mListener;
	private LayoutInflater mInflater;

	public FindFriendListAdapter(Activity context, List<AuthorModel> mEntities) {
		super(context, mEntities);
		// The inflater is cached from the Activity so getView does not look it up on each bind.
		mInflater = context.getLayoutInflater();
	}
	
	public void setOnClickListener(View.OnClickListener listener) {
		mListener = listener;
	}

	@Override
	protected void setDatas(List<AuthorModel> datas) {
		
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		AuthorModel item = getDatas().get(position);
		
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_me_cool_list, null);
		}
		
		SimpleDraweeView portrait = ViewHolder.get(convertView, R.id.iv_portrait);
		TextView name = ViewHolder.get(convertView, R.id.tv_name);
		TextView gender = ViewHolder.get(convertView, R.id.tv_gender);
		// Forced visible on each bind because the shared row layout may hide gender elsewhere.
		gender.setVisibility(View.VISIBLE);
		TagTextView personTag = ViewHolder.get(convertView, R.id.layout_person_tag);
		TagTextView feedTag = ViewHolder.get(convertView, R.id.layout_feed_tag);
		ImageView btnAdd = ViewHolder.get(convertView, R.id.btn_add);
		
		gender.setText(item.getGender());
		
		// The friend status is stored as a string and parsed here; a non-numeric value throws
		// NumberFormatException. The model then sets the button for that status, row position and
		// listener.
		item.switchState(Integer.parseInt(item.getFriendStatus()), position, btnAdd, mListener);
		
		// The boxed position is the tag that lets the shared listener tell which person's avatar
		// was tapped.
		portrait.setTag(Integer.valueOf(position));
		portrait.setImageURI(Uri.parse("http://img.alumni.example/" + item.getHeadPic()));
		portrait.setOnClickListener(mListener);
		name.setText(item.getName());
		personTag.addList(item.getPropetiesCommon());
		feedTag.setTagViewChange(true);
		feedTag.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
		feedTag.setTagViewTextColor(mContext.getResources().getColor(R.color.gray_four));
		feedTag.addList(item.getTagsCommon());
		
		return convertView;
	}

}
