/*
 * Draws a group's members in a grid, each with a portrait, a name and a delete mark. isShowDel
 * decides the mark from the delete-mode flag, president rights, whether the member is the current
 * user and whether the row is a real member. setIsDel switches the mode and redraws.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.ui.chat.group.ChoosePersonActivity;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * Member grid of a group. A member without uid is the president's "add" cell, which opens the
 * friend picker itself; in delete mode other members show a delete mark.
 */
public class GroupMemberAdapter extends BaseAlumniAdapter<GroupMemberModel> {

    private boolean isPresident;
    /**
     * Sent as the groupId extra, together with isFromGroupDetail set to true, when the add cell
     * opens the picker.
     */
    private int groupId;
    private boolean isDel;

    /**
     * One listener is shared by every add cell, so it reads groupId at click time.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mContext.startActivity(new Intent(mContext, ChoosePersonActivity.class)
                    .putExtra("groupId", groupId).putExtra("isFromGroupDetail", true));
        }
    };

    public GroupMemberAdapter(Activity context, List<GroupMemberModel> mEntities, boolean isPresident, int groupId) {
        super(context, mEntities);
        this.isPresident = isPresident;
        this.groupId = groupId;
    }

    @Override
    protected void setDatas(List<GroupMemberModel> datas) {
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isSelf(int position) {
        // equals is called on the current user's uid, so the add cell's null uid simply yields
        // false.
        return UserManage.getInstance(mContext).getUid().equals(getDatas().get(position).getUid());
    }

    public boolean isShowDel(int position) {
        // E.g. in delete mode a president sees the mark on another member who has a uid, but not
        // on the add cell or on the current user, and no row shows it outside delete mode.
        return isDel && isPresident && !isSelf(position) && getDatas().get(position).getUid() != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_linkman_grid, parent, false);
        }
        SimpleDraweeView sivPortrait = ViewHolder.get(convertView, R.id.siv_portrait);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        ImageView ivDel = ViewHolder.get(convertView, R.id.iv_del);

        GroupMemberModel model = getDatas().get(position);
        boolean isAdd = model.getUid() == null;
        if (isAdd) {
            sivPortrait.setActualImageResource(R.drawable.icon_add_group);
        } else {
            sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + model.getHeadPic()));
        }
        tvName.setText(model.getName());
        ivDel.setVisibility(isShowDel(position) ? View.VISIBLE : View.GONE);
        // Only the add cell takes its own clicks; the grid handles the members'.
        convertView.setOnClickListener(isAdd ? addListener : null);
        // setOnClickListener(null) does not clear the clickability an earlier listener turned on,
        // so a recycled add cell reused for a member needs this to pass clicks back to the grid.
        convertView.setClickable(isAdd);
        return convertView;
    }
}
