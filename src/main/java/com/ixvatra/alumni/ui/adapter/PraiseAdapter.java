/*
 * Binds each author to a portrait tile by loading the author's head picture from a fixed image
 * host, and never offers more than MAX_COUNT rows however long the list is.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * Portraits of the first praisers of a feed; the screen's "more" button leads to the rest.
 */
public class PraiseAdapter extends BaseAlumniAdapter<AuthorModel> {

    /**
     * The row cap: with seven authors only positions 0 to 3 are shown.
     */
    private static final int MAX_COUNT = 4;

    public PraiseAdapter(Activity context, List<AuthorModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<AuthorModel> datas) {
    }

    @Override
    public int getCount() {
        // getCount limits the positions getView is asked for, so get(position) stays below four
        // even on a longer list. A list of fewer than four shows every entry.
        return Math.min(super.getCount(), MAX_COUNT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_praise, parent, false);
        }
        SimpleDraweeView portrait = ViewHolder.get(convertView, R.id.iv_portrait);
        portrait.setImageURI(Uri.parse("http://img.campus-app.example/" + getDatas().get(position).getHeadPic()));
        return convertView;
    }
}
