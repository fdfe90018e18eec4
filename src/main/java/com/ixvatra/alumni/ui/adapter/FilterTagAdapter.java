/*
 * Shows each FilterModel's label as a tag cell, ignoring its selected state. The data list comes
 * from the base-class constructor and rows are recycled through ViewHolder lookups.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

public class FilterTagAdapter extends BaseAlumniAdapter<FilterModel> {

    public FilterTagAdapter(Activity context, List<FilterModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<FilterModel> datas) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The Activity's own inflater is used, with a null parent, so the root layout params
            // from the XML are not applied.
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_find_person_tag, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tv_tag_title);

        tv.setText(getDatas().get(position).getLabel());

        return convertView;
    }

}
