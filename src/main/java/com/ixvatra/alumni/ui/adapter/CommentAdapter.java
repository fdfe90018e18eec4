/*
 * Renders feed comments. Each row shows the author's portrait and name, a formatted creation time,
 * a praise count with its selected state, and the comment text. The text gets a reply prefix when
 * the entry carries a reply user as a JSON string. The praise and portrait views share one click
 * listener and carry the row position as their tag, so the listener can tell which row was tapped.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FeedCommentListModel;
import com.ixvatra.alumni.model.FeedCommentModel;
import com.ixvatra.alumni.util.TimeFormat;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

public class CommentAdapter extends BaseAlumniAdapter<FeedCommentListModel> {

    private View.OnClickListener mListener;
    private LayoutInflater mInflater;

    public CommentAdapter(Activity context, List<FeedCommentListModel> mEntities) {
        super(context, mEntities);
        // The inflater comes from the activity; getView inflates rows with a null parent.
        mInflater = context.getLayoutInflater();
    }

    @Override
    protected void setDatas(List<FeedCommentListModel> datas) {
        // Incoming lists are handed to addDatas in the base adapter.
        addDatas(datas);
    }

    /**
     * The same listener is attached to the praise and portrait views of every row; set it before
     * rows are drawn, or those views get a null listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedCommentModel item = getDatas().get(position).getComment();
        AuthorModel authorModel = getDatas().get(position).getAuthor();
        AuthorModel replyUserModel = null;
        String replyUser = getDatas().get(position).getReplyUser();
        // The reply user is parsed only when the string is present and non-empty; otherwise
        // replyUserModel stays null and the text is shown without a prefix.
        if (replyUser != null && !Utils.isEmpty(replyUser.toString())) {
            replyUserModel = JSONObject.parseObject(replyUser.toString(), AuthorModel.class);
        }

        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_feed_comment, null);
        SimpleDraweeView protrait = ViewHolder.get(convertView, R.id.iv_comment_portrait);
        TextView name = ViewHolder.get(convertView, R.id.tv_name);
        TextView time = ViewHolder.get(convertView, R.id.tv_time);
        TextView praise = ViewHolder.get(convertView, R.id.tv_item_praise);
        TextView content = ViewHolder.get(convertView, R.id.tv_feed_comment);

        name.setText(authorModel.getName());
        time.setText(new TimeFormat(mContext,item.getCreateTime()).getTime());
        // The count is turned into a String because TextView.setText(int) would treat the number
        // as a string resource id.
        praise.setText(item.getPraiseCount() + "");
        // The position tag lets the shared listener find the comment whose praise was tapped.
        praise.setTag(position);
        praise.setSelected(item.isPraise());
        praise.setOnClickListener(mListener);

        protrait.setTag(position);
        protrait.setOnClickListener(mListener);
        // With a reply user named N and content "ok", the text becomes "回复N:ok".
        if (replyUserModel != null) {
            content.setText("回复" + replyUserModel.getName() + ":" + item.getContent());
        } else {
            content.setText(item.getContent());
        }

        protrait.setImageURI(Uri.parse("http://img.campus-app.example/" + authorModel.getHeadPic()));
        return convertView;
    }
}
