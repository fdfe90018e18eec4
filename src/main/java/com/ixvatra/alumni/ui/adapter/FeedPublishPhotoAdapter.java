/*
 * Shows local image files, such as photos picked for a new feed post, in a grid or list. Each
 * recycled row's image view is pointed at the file's URI.
 */
package com.ixvatra.alumni.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.io.File;
import java.util.List;

public class FeedPublishPhotoAdapter extends BaseAlumniAdapter<File> {
	
	private LayoutInflater mInflater;
	
	public FeedPublishPhotoAdapter(LayoutInflater inflater, List<File> datas) {
		mInflater = inflater;
		setDatas(datas);
	}

	@Override
	protected void setDatas(List<File> datas) {
		setListDatas(datas);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		File item = getDatas().get(position);
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_feed_publish_photo, null);
		}
		SimpleDraweeView photo = ViewHolder.get(convertView, R.id.iv_photo);
		photo.setImageURI(Uri.fromFile(item));
		return convertView;
	}

}
