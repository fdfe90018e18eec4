/*
 * Binds feed notices to rows that show the notice's head picture, its text and its creation time,
 * formatted relative to the adapter's context by TimeFormat. No clicks are wired up.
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
import com.ixvatra.alumni.model.FeedNoticeModel;
import com.ixvatra.alumni.util.TimeFormat;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

public class FeedNoticeAdapter extends BaseAlumniAdapter<FeedNoticeModel> {

    private LayoutInflater mInflater;

    public FeedNoticeAdapter(Activity context, List<FeedNoticeModel> mEntities) {
        super(context, mEntities);
        mInflater = context.getLayoutInflater();
    }

    @Override
    protected void setDatas(List<FeedNoticeModel> datas) {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedNoticeModel item = getDatas().get(position);
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_feed_notice_list, null);
        SimpleDraweeView portrait = ViewHolder.get(convertView, R.id.iv_portrait);
        TextView content = ViewHolder.get(convertView, R.id.tv_content);
        TextView time = ViewHolder.get(convertView, R.id.tv_time);
        // The image URL is the fixed image host followed by the notice's head picture path.
        portrait.setImageURI(Uri.parse("http://img.campus-app.example/" + item.getHeadPic()));
        content.setText(item.getContent());
        // A new TimeFormat is built on each bind from the context and the notice's creation time.
        time.setText(new TimeFormat(mContext, item.getCreateTime()).getTime());
        return convertView;
    }
}
