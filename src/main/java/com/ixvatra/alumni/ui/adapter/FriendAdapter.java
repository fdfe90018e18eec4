/*
 * Lists friends and group chats in one list, where link type 0 marks a person and 1 and 2 mark the
 * two kinds of group chat. Each recycled row resets its tags, and group rows show a single fixed
 * label. getPositionForSection lets an index bar jump to the first person whose sort letter
 * matches. It searches only from classCount on, so group rows placed at the top are skipped.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.List;

public class FriendAdapter extends BaseAlumniAdapter<FriendModel> {

    /**
     * The number of leading rows skipped by getPositionForSection. It defaults to 0 and is set by
     * the caller to match the group rows placed first.
     */
    private int classCount = 0;

    public FriendAdapter(Activity context, List<FriendModel> mEntities) {
        super(context, mEntities);
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    @Override
    protected void setDatas(List<FriendModel> datas) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_friend_list, null);
        }

        SimpleDraweeView sivPortrait = ViewHolder.get(convertView, R.id.siv_portrait);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TagTextView tagPropeties = ViewHolder.get(convertView, R.id.tag_propeties);
        ImageView ivTag = ViewHolder.get(convertView, R.id.iv_tag);
        TagTextView tagCommon = ViewHolder.get(convertView, R.id.tag_common);

        FriendModel model = getDatas().get(position);
        sivPortrait.setImageURI(Uri.parse("http://img.alumni.example/" + model.getIcon()));
        tvName.setText(model.getName());
        // This first pass shows the icon for any person row; the person branch below narrows it to
        // rows that have common tags.
        ivTag.setVisibility(model.getLinkType() == 0 ? View.VISIBLE : View.GONE);
        tagCommon.setTagViewMarginLeft(15);
        tagCommon.setTagViewTextColor(mContext.getResources().getColor(R.color.black_text));
        tagCommon.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
        // Group rows have no property tags, so a recycled person row's tags are cleared.
        tagPropeties.removeAllViews();
        // Link type 0 fills person tags; types 1 and 2 show a fixed group-chat label without a
        // color highlight.
        switch (model.getLinkType()) {
            case 0:
                tagPropeties.setTagViewMarginLeft(15);
                tagPropeties.setTagViewTextColor(mContext.getResources().getColor(R.color.white));
                tagPropeties.addList(model.getPropetiesCommon());
                // For a person with no common tags the icon becomes INVISIBLE rather than GONE, so
                // the tag line keeps its alignment.
                ivTag.setVisibility(model.getTagsCommon() != null && model.getTagsCommon().size() > 0 ? View.VISIBLE : View.INVISIBLE);
                tagCommon.addList(model.getTagsCommon());
                break;
            case 1:
                tagCommon.setUniqueTagViewText("班级群聊", false);
                break;
            case 2:
                tagCommon.setUniqueTagViewText("社团群聊", false);
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Returns the first row at or after classCount whose upper-cased first sort letter equals the
     * section character, or -1. For example, with classCount 2 and rows sorted "a","b","c",
     * section 'B' returns 3. An empty sort string throws at charAt(0).
     */
    public int getPositionForSection(int section) {
        for (int i = classCount; i < getCount(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
