/*
 * Turns each school into one text row holding its name, inflating item_school_list only when no
 * recycled row is handed in.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.SchoolModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * School names to pick from.
 */
public class SchoolListAdapter extends BaseAlumniAdapter<SchoolModel> {

    public SchoolListAdapter(Activity context, List<SchoolModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<SchoolModel> datas) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_school_list, parent, false);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        // The name is set on every call because a recycled convertView would otherwise still show
        // the previous school.
        tvName.setText(getDatas().get(position).getSchoolName());
        return convertView;
    }
}
