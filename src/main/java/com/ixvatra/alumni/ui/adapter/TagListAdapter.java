/*
 * Binds tag entries to list rows that show the tag name and mark it selected when the entry's
 * select flag is set.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * 标签列表
 *
 */
public class TagListAdapter extends BaseAlumniAdapter<TagItemModle> {
    private LayoutInflater mInflater;

    public TagListAdapter(Activity context, List<TagItemModle> mEntities) {
        super(context, mEntities);
        this.mInflater = context.getLayoutInflater();
    }

    @Override
    protected void setDatas(List<TagItemModle> datas) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagItemModle item = getDatas().get(position);
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters on the row layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_list_tag_text, null);
        }

        TextView name = ViewHolder.get(convertView, R.id.tv_tag_name);
        // Both branches are needed because rows are recycled: a view last bound to a selected tag
        // would otherwise stay marked.
        if (item.isSelect()) {
            name.setSelected(true);
        } else {
            name.setSelected(false);
        }
        name.setText(item.getName());
        return convertView;

    }
}
