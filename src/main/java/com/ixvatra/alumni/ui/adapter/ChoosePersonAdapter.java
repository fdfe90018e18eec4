/*
 * Binds GroupMemberModel entries from the base adapter's list to applicant rows, each showing a
 * portrait, a name and a green background when the member is selected.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

public class ChoosePersonAdapter extends BaseAlumniAdapter<GroupMemberModel> {
    public ChoosePersonAdapter(Activity context, List<GroupMemberModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<GroupMemberModel> datas) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in, and the child views are then
        // looked up on it by id.
        if(convertView==null)
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_applicant_list,parent,false);

        SimpleDraweeView sivHeader= ViewHolder.get(convertView,R.id.siv_header);
        TextView tvName= ViewHolder.get(convertView,R.id.tv_name);

        GroupMemberModel model= getDatas().get(position);
        // The portrait URL is the image host followed by the member's stored head picture path.
        sivHeader.setImageURI(Uri.parse("http://img.campus-app.example/" + model.getHeadPic()));
        tvName.setText(model.getName());
        // Both branches set a background, so a recycled row that was green is reset to white when
        // it shows an unselected member.
        convertView.setBackgroundResource(model.isSelected()? R.color.green_two:R.color.white);
        return convertView;
    }
}
