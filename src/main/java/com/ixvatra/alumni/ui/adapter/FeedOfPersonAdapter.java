/*
 * Shows users who posted feeds, with the same row contents as the cool list: portrait, name,
 * person and feed tags, and an add button whose state comes from the model's switchState. Unlike
 * the other adapters, it is built from a context, an inflater and a list rather than an activity.
 * It stores its own context and passes the list on through setDatas.
 */
package com.ixvatra.alumni.ui.adapter;

import android.content.Context;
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

public class FeedOfPersonAdapter extends BaseAlumniAdapter<AuthorModel> {

    private LayoutInflater mInflater;
    /**
     * This field hides the inherited mContext; the color lookups in getView use this one, which
     * the constructor sets.
     */
    private Context mContext;
    private View.OnClickListener mListener;


    /**
     * The no-argument base constructor runs first, then the list is stored through setDatas, which
     * hands it to setListDatas.
     */
    public FeedOfPersonAdapter(Context context, LayoutInflater inflater, List<AuthorModel> datas) {
        this.mContext = context;
        this.mInflater = inflater;
        setDatas(datas);
    }

    @Override
    protected void setDatas(List<AuthorModel> datas) {
        setListDatas(datas);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener serves the add button (through switchState) and the portrait of every row;
        // set it before rows are drawn.
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AuthorModel item = getDatas().get(position);
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_feed_person, null);

        SimpleDraweeView protrait = ViewHolder.get(convertView, R.id.iv_portrait);
        TextView name = ViewHolder.get(convertView, R.id.tv_name);
        ImageView btnAdd = ViewHolder.get(convertView, R.id.btn_add);
        TagTextView personTag = ViewHolder.get(convertView, R.id.person_tag);
        TagTextView feedTag = ViewHolder.get(convertView, R.id.feed_tag);

        //根据当前用户状态切换样式
        item.switchState(Integer.parseInt(item.getFriendStatus()), position, btnAdd, mListener);
        Uri uri = Uri.parse("http://img.campus-app.example/" + item.getHeadPic());
        protrait.setImageURI(uri);
        // The portrait's tag carries the row position for the shared listener.
        protrait.setTag(position);
        protrait.setOnClickListener(mListener);
        name.setText(item.getName());
        personTag.addList(item.getPropetiesCommon());
        // The feed tag style is reapplied on each bind before its tags are added.
        feedTag.setTagViewChange(true);
        feedTag.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
        feedTag.setTagViewTextColor(mContext.getResources().getColor(R.color.gray_four));
        feedTag.addList(item.getTagsCommon());

        return convertView;
    }
}
