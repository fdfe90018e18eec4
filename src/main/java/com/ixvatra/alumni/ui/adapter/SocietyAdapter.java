/*
 * Binds each group to a society row. When the group has no icon path, a text placeholder showing
 * the name's first character stands in for the image; otherwise the icon loads from the image
 * host. Every visibility is set both ways on each call, because recycled rows would otherwise keep
 * the previous group's state.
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
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * Society rows: icon (or the first character of the name), name, hot mark, stars, keywords and
 * cool count.
 */
public class SocietyAdapter extends BaseAlumniAdapter<GroupModel> {

    public SocietyAdapter(Activity context, List<GroupModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<GroupModel> datas) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_society, parent, false);
        }
        SimpleDraweeView ivPortrait = ViewHolder.get(convertView, R.id.iv_portrait);
        View layoutSociety = ViewHolder.get(convertView, R.id.layout_society);
        TextView tvPortrait = ViewHolder.get(convertView, R.id.tv_portrait);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        ImageView ivHot = ViewHolder.get(convertView, R.id.iv_hot);
        ImageView ivStar = ViewHolder.get(convertView, R.id.iv_star);
        TextView tvKeyword = ViewHolder.get(convertView, R.id.tv_keyword);
        TextView tvCool = ViewHolder.get(convertView, R.id.tv_cool);

        GroupModel model = getDatas().get(position);
        // Utils.isEmpty picks the branch, and the two views are switched in opposite directions so
        // that exactly one of them shows.
        boolean noIcon = Utils.isEmpty(model.getGroupIcon());
        layoutSociety.setVisibility(noIcon ? View.VISIBLE : View.GONE);
        ivPortrait.setVisibility(noIcon ? View.GONE : View.VISIBLE);
        if (noIcon) {
            // substring(0, 1) needs a non-empty group name; for "Chess" the placeholder reads "C".
            tvPortrait.setText(model.getGroupName().substring(0, 1));
        } else {
            ivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + model.getGroupIcon()));
        }
        tvName.setText(model.getGroupName());
        ivHot.setVisibility(model.isHot() ? View.VISIBLE : View.GONE);
        // A recycled row is made visible first; switchStar hides it again for no stars.
        ivStar.setVisibility(View.VISIBLE);
        model.switchStar(ivStar, model.getStar());
        tvKeyword.setText(model.getKeyWords());
        // Concatenating with "" makes the count a String, so 12 becomes "12" and setText receives
        // text.
        tvCool.setText(model.getCoolCount() + "");
        return convertView;
    }
}
