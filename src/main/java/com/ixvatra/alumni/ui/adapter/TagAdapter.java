/*
 * Binds each tag entry to one row of the left menu, showing only its name. Rows reuse a recycled
 * view when one is given and inflate the menu-tag layout otherwise.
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
 * 【左侧菜单】标签的适配器
 *
 */
public class TagAdapter extends BaseAlumniAdapter<TagItemModle> {
    private LayoutInflater mInflater;

    public TagAdapter(Activity context, List<TagItemModle> mEntities) {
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
            // Inflated with no parent, so the layout parameters on the row layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_left_menu_tag, null);
        }

        TextView title = ViewHolder.get(convertView, R.id.tv_tag_title);
        title.setText(item.getName());
        return convertView;
    }

}
