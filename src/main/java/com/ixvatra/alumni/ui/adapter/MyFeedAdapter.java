/*
 * Each row is drawn from the feed inside a FeedListModel, and the author, tags and groups are not
 * read. A row shows the creation date split into day and month, the text, and either one thumbnail
 * or none.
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
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.FeedOfThingModel;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One person's feeds as a timeline: day and month, the text and the first photo.
 */
public class MyFeedAdapter extends BaseAlumniAdapter<FeedListModel> {

    /**
     * Default-locale formats kept per adapter: "dd" pads the day, so the 5th gives "05", and "M月"
     * leaves the month unpadded, so March gives "3月".
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("M月");

    public MyFeedAdapter(Activity context, List<FeedListModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<FeedListModel> datas) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_feed, parent, false);
        }
        TextView tvDay = ViewHolder.get(convertView, R.id.tv_day);
        TextView tvMonth = ViewHolder.get(convertView, R.id.tv_month);
        TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
        SimpleDraweeView ivPhoto = ViewHolder.get(convertView, R.id.iv_photo);

        FeedOfThingModel feed = getDatas().get(position).getFeed();
        // createTime is taken as epoch milliseconds.
        Date date = new Date(feed.getCreateTime());
        tvDay.setText(dayFormat.format(date));
        tvMonth.setText(monthFormat.format(date));
        tvContent.setText(feed.getContent());
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's photo state.
        if (Utils.isEmpty(feed.getImg())) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            // Only the first comma-separated path is shown, e.g. "a.jpg,b.jpg" loads the host
            // prefix plus "a.jpg".
            ivPhoto.setImageURI(Uri.parse("http://img.campus-app.example/" + feed.getImg().split(",")[0]));
        }
        return convertView;
    }
}
