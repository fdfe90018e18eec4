/*
 * Shows each FilterModel as a text row whose selected state follows the model, so a selector
 * drawable can mark chosen filters. The data list is supplied through the base-class constructor.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

public class FilterAdapter extends BaseAlumniAdapter<FilterModel> {

    public FilterAdapter(Activity context, List<FilterModel> mEntities) {
        super(context, mEntities);
    }

    /**
     * Left empty because the data arrives through the super constructor instead of this hook.
     */
    @Override
    protected void setDatas(List<FilterModel> datas) {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflating with the parent and false keeps the parent's layout params without
            // attaching the row twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_text, parent, false);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.tv_tag_name);
        FilterModel model = getDatas().get(position);
        tvName.setText(model.getLabel());
        // Selection is read from the model on every bind, so toggling a filter only shows after
        // the adapter is refreshed.
        tvName.setSelected(model.isSelected());

        return convertView;
    }

}
