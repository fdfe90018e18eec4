/*
 * Lists incoming friend requests, each showing the applicant's profile, tags and status-dependent
 * Ignore/Agree buttons. Status 0 is pending, 1 ignored and 2 agreed. A click calls the
 * OnFriendApplyLisenter and then updates the model's status in memory. The buttons only redraw on
 * the next bind, and getStatusCount counts the requests still pending.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FriendApplyModel;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.List;

public class FriendApplyAdapter extends BaseAlumniAdapter<FriendApplyModel> {

    /**
     * May be null; every callback checks it first, so clicks still update status with no listener
     * set.
     */
    private OnFriendApplyLisenter lisenter;

    public FriendApplyAdapter(Activity context, List<FriendApplyModel> mEntities) {
        super(context, mEntities);
    }

    @Override
    protected void setDatas(List<FriendApplyModel> datas) {
    }

    public void setOnFriendApplyLisenter(OnFriendApplyLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_apply_list, parent, false);
        }
        SimpleDraweeView sivPortrait = ViewHolder.get(convertView, R.id.siv_portrait);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvSex = ViewHolder.get(convertView, R.id.tv_sex);
        Button btnCheckDetail = ViewHolder.get(convertView, R.id.btn_check_detail);
        TextView tvCollege = ViewHolder.get(convertView, R.id.tv_college);
        TextView tvClass = ViewHolder.get(convertView, R.id.tv_class);
        TagTextView tagPropeties = ViewHolder.get(convertView, R.id.tag_propeties);
        ImageView ivTag = ViewHolder.get(convertView, R.id.iv_tag);
        TagTextView tagCommon = ViewHolder.get(convertView, R.id.tag_common);
        Button btnIgnore = ViewHolder.get(convertView, R.id.btn_ignore);
        Button btnAgree = ViewHolder.get(convertView, R.id.btn_agree);

        final FriendApplyModel model = getDatas().get(position);
        final AuthorModel author = model.getAuthor();
        sivPortrait.setImageURI(Uri.parse("http://img.alumni.example/" + author.getHeadPic()));
        tvName.setText(author.getName());
        tvSex.setText(author.getGender());
        tvCollege.setText(author.getCollege());
        // Only the first class code is shown. An empty text is set otherwise so a recycled row
        // does not keep the previous applicant's class.
        if (author.getClassCodes() != null && author.getClassCodes().size() > 0) {
            tvClass.setText(author.getClassCodes().get(0).getCode());
        } else {
            tvClass.setText("");
        }
        tagCommon.setTagViewMarginLeft(15);
        tagCommon.setTagViewTextColor(mContext.getResources().getColor(R.color.black_text));
        tagCommon.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
        tagPropeties.setTagViewMarginLeft(15);
        tagPropeties.setTagViewTextColor(mContext.getResources().getColor(R.color.white));
        tagPropeties.addList(author.getPropetiesCommon());
        ivTag.setVisibility(author.getTagsCommon() != null && author.getTagsCommon().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        tagCommon.addList(author.getTagsCommon());

        // Button visibility and text are set from the status before the click handlers are
        // attached.
        changStatus(btnIgnore, btnAgree, model);

        // status: 0 = pending, 1 = ignored, 2 = agreed
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending request is agreed once: the callback gets the apply id and the status
                // becomes 2. A later tap on the same button, now labelled for chat, calls onChat
                // instead.
                if (model.getStatus() == 0) {
                    if (lisenter != null) {
                        lisenter.onAgree(model.getApplyId(), author);
                    }
                    // Only the model changes here. The buttons keep their old look until getView
                    // runs again, for example after notifyDataSetChanged.
                    model.setStatus(2);
                } else if (model.getStatus() == 2) {
                    if (lisenter != null) {
                        lisenter.onChat(author);
                    }
                }

            }
        });

        // The detail button works in every status and only forwards the applicant.
        btnCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    lisenter.onCheckDetail(author);
                }
            }
        });

        btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring works only while pending, so a tap on an ignored or agreed request does
                // nothing.
                if (model.getStatus() == 0) {
                    if (lisenter != null) {
                        lisenter.onIgnore(model.getApplyId());
                    }
                    model.setStatus(1);
                }
            }
        });

        return convertView;
    }

    /**
     * Sets both buttons for the status. Values other than 0, 1 and 2 leave the recycled buttons as
     * they were last set.
     */
    private void changStatus(Button btnIgnore, Button btnAgree, FriendApplyModel model) {
        LogUtil.e("model.getStatus() == " + model.getStatus());
        switch (model.getStatus()) {
            // Ignored: only a greyed "ignored" button remains.
            case 1:
                btnAgree.setVisibility(View.GONE);

                btnIgnore.setVisibility(View.VISIBLE);
                btnIgnore.setText(mContext.getString(R.string.ignored_text));
                btnIgnore.setBackgroundResource(R.color.gray_six);

                break;
            case 0:
                btnIgnore.setVisibility(View.VISIBLE);
                btnIgnore.setText(mContext.getString(R.string.ignore_text));
                btnIgnore.setBackgroundResource(R.color.gray_seven);
                btnAgree.setVisibility(View.VISIBLE);
                btnAgree.setText(mContext.getString(R.string.good_text));
                break;
            // Agreed: the agree button is reused as the chat button and ignore is hidden.
            case 2:
                btnIgnore.setVisibility(View.GONE);

                btnAgree.setVisibility(View.VISIBLE);
                btnAgree.setText(mContext.getString(R.string.chat_btn_text));

                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the row buttons. onAgree and onIgnore receive the request's apply id, and the
     * others receive the applicant.
     */
    public interface OnFriendApplyLisenter {
        void onCheckDetail(AuthorModel author);

        void onAgree(Integer applyId, AuthorModel author);

        void onIgnore(Integer applyId);

        void onChat(AuthorModel author);

    }

    /**
     * Counts requests still pending, status 0. For example, statuses 0,2,0,1 give 2, and it drops
     * as agree or ignore taps update the models.
     */
    public int getStatusCount() {
        int count = 0;
        for (FriendApplyModel model : getDatas()) {
            if (model.getStatus() == 0) {
                count++;
            }
        }
        return count;
    }

}
