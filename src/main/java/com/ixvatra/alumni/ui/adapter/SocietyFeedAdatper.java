/*
 * Adapts feed entries into list rows that share one layout, choosing per row a text or an image
 * form from the feed's type string. getItemViewType maps each entry to one of two view types, and
 * getView fills the shared text and counters. For image entries it then splits the comma-separated
 * thumbnail and large-image strings into a photo grid. One click listener, set through
 * setOnClickListener, serves the praise and more views of every row, each tagged with its row
 * position so the listener can find the entry.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.FeedOfThingModel;
import com.ixvatra.alumni.model.FeedPhotoModel;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.NoneScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团动态
 *
 */
public class SocietyFeedAdatper extends BaseAlumniAdapter<FeedListModel> {
    private LayoutInflater mInflater;
    private View.OnClickListener mListener;
    private static final String FEED_TYPE_TEXT = "TEXT";
    private static final String FEED_TYPE_IMAGE = "IMAGE";
    private static final int FEED_TEXT = 0;
    private static final int FEED_IMAGE = 1;

    /**
     * ListView needs every getItemViewType result to be below this count; the results here are 0
     * and 1.
     */
    private static final int TYPE_MAX_COUNT = 2;

    public SocietyFeedAdatper(Activity context, List<FeedListModel> mEntities) {
        super(context, mEntities);
        this.mInflater = context.getLayoutInflater();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is compared ignoring case; a type matching neither constant keeps 0 and is
        // drawn as text.
        int type = 0;
        FeedListModel item = getDatas().get(position);
        if (FEED_TYPE_TEXT.equalsIgnoreCase(item.getFeed().getType())) {
            type = FEED_TEXT;
        } else if (FEED_TYPE_IMAGE.equalsIgnoreCase(item.getFeed().getType())) {
            type = FEED_IMAGE;
        }
        return type;
    }

    @Override
    protected void setDatas(List<FeedListModel> datas) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FeedOfThingModel item = getDatas().get(position).getFeed();
        int type = getItemViewType(position);
        if (convertView == null) {

            // Both types share this layout, so a recycled row of either type can be reused; the
            // text case hides the grid so that photos left by an image row do not show.
            convertView = mInflater.inflate(R.layout.item_society_feed, null);
        }

        LinearLayout feedIcon = ViewHolder.get(convertView, R.id.layout_feed_icon);
        TextView content = ViewHolder.get(convertView, R.id.tv_content);
        TextView comment = ViewHolder.get(convertView, R.id.tv_comment);
        TextView praise = ViewHolder.get(convertView, R.id.tv_praise);
        GridView photos = ViewHolder.get(convertView, R.id.gv_photo);

        RelativeLayout more = ViewHolder.get(convertView, R.id.layout_more);

        // INVISIBLE rather than GONE keeps the icon's space, so the content lines up in every row.
        if (position == 0) {
            feedIcon.setVisibility(View.VISIBLE);
        } else {
            feedIcon.setVisibility(View.INVISIBLE);
        }
        content.setText(item.getContent());
        comment.setText(item.getCommentCount() + "");
        praise.setText(item.getPraiseCount() + "");
        // Rows are recycled, so the tag is reset on each bind; the shared listener reads it to
        // tell which entry was tapped.
        praise.setTag(position);
        praise.setOnClickListener(mListener);
        praise.setSelected(item.isPraise());

        more.setTag(position);
        more.setOnClickListener(mListener);

        switch (type) {
            case FEED_TEXT:
                photos.setVisibility(View.GONE);
                break;
            case FEED_IMAGE:
                // For example "a.jpg,b.jpg" gives two thumbnails, and a large-image string
                // "A.jpg,B.jpg" pairs with them by index.
                final String[] imgs = item.getImg().split(",");
                final String[] bigImgs = item.getBigImg().split(",");
                ArrayList<FeedPhotoModel> photoList = new ArrayList<>();
                for (String imgStr : imgs) {
                    FeedPhotoModel photoModel = new FeedPhotoModel();
                    photoModel.setUrl(imgStr);
                    photoList.add(photoModel);
                }
                if (photoList.size() > 0) {
                    FeedPhotoAdapter photoAdapter = new FeedPhotoAdapter(mInflater, photoList);
                    photos.setAdapter(photoAdapter);
                    photos.setVisibility(View.VISIBLE);
                    NoneScrollGridView.setGridViewWidthBasedOnChildren(photos, photoList.size());
                    photoAdapter.notifyDataSetChanged();
                    photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ArrayList<String> photoList = new ArrayList<>();
                            for (String str : bigImgs) {
                                photoList.add(str);
                            }
                            IntentUtil.gotoFeedImageDetailActivity(mContext, position, photoList);
                        }
                    });
                }
                break;
        }
        return convertView;
    }

}
