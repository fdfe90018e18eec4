/*
 * Lists users as rows showing a portrait, a name, two tag strips and an add button. The button's
 * state and click handling are handed to the model's switchState together with the row position
 * and a shared listener. The portrait also reports taps to that listener, using the position
 * stored in its tag.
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
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.List;

public class CoolListAdapter extends BaseAlumniAdapter<AuthorModel> {

    private View.OnClickListener mListener;
    private LayoutInflater mInflater;

    public CoolListAdapter(Activity context, List<AuthorModel> mEntities) {
        super(context, mEntities);
        // Rows are inflated with this activity inflater and a null parent.
        mInflater = context.getLayoutInflater();
    }

    @Override
    protected void setDatas(List<AuthorModel> datas) {

    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthorModel item = getDatas().get(position);
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_me_cool_list, null);

        SimpleDraweeView portrait = ViewHolder.get(convertView, R.id.iv_portrait);
        TextView name = ViewHolder.get(convertView, R.id.tv_name);
        TagTextView personTag = ViewHolder.get(convertView, R.id.layout_person_tag);
        TagTextView feedTag = ViewHolder.get(convertView,R.id.layout_feed_tag);
        ImageView btnAdd = ViewHolder.get(convertView, R.id.btn_add);
        // friendStatus must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException on anything else, including null.
        item.switchState(Integer.parseInt(item.getFriendStatus()), position, btnAdd, mListener);
        // The tag lets the shared listener map a portrait tap back to its row.
        portrait.setTag(position);
        portrait.setImageURI(Uri.parse("http://img.campus-app.example/" + item.getHeadPic()));
        portrait.setOnClickListener(mListener);
        name.setText(item.getName());
        personTag.addList(item.getPropetiesCommon());
        // The feed tag style is set again on every bind, with a transparent background and
        // gray_four text, so a recycled row always gets the same look before its tags are added.
        feedTag.setTagViewChange(true);
        feedTag.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
        feedTag.setTagViewTextColor(mContext.getResources().getColor(R.color.gray_four));
        feedTag.addList(item.getTagsCommon());
        return convertView;
    }
}
