/*
 * Takes an inflater from the caller instead of an activity, so it uses the no-argument base
 * constructor and mContext stays null. The list is stored through setDatas, which hands it to
 * setListDatas.
 */
package com.ixvatra.alumni.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FeedPhotoModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * Thumbnail grid of a feed's photos, one cell per image path.
 */
public class FeedPhotoAdapter extends BaseAlumniAdapter<FeedPhotoModel> {

    private LayoutInflater mInflater;

    public FeedPhotoAdapter(LayoutInflater inflater, List<FeedPhotoModel> datas) {
        mInflater = inflater;
        setDatas(datas);
    }

    @Override
    protected void setDatas(List<FeedPhotoModel> datas) {
        setListDatas(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflates only when no recycled cell is given; a reused cell has its image reset
            // below.
            convertView = mInflater.inflate(R.layout.item_feed_photo, parent, false);
        }
        SimpleDraweeView photo = ViewHolder.get(convertView, R.id.iv_photo);
        photo.setImageURI(Uri.parse("http://img.campus-app.example/" + getDatas().get(position).getUrl()));
        return convertView;
    }
}
