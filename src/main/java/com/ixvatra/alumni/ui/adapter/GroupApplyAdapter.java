/*
 * Lists join requests, each row showing the applicant's portrait, name, gender and college with
 * detail, refuse and agree buttons. Button clicks change the request's status in the shared list
 * at once and then report to the listener. changeStatus draws the buttons' look from the status,
 * and getStatusCount reads the same statuses.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.GroupApplyModel;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.List;

/**
 * Requests to join a group. status: 0 = pending (refuse and agree), 1 = refused, 2 = agreed (send
 * a letter to the new member).
 */
public class GroupApplyAdapter extends BaseAlumniAdapter<GroupApplyModel> {

    /**
     * Must be set before any button is clicked, since every click handler calls it without a null
     * check.
     */
    private OnGroupApplyAdapterListener listener;

    public GroupApplyAdapter(Activity context, List<GroupApplyModel> mEntities) {
        super(context, mEntities);
    }

    /**
     * Empty because the base constructor already stores the list.
     */
    @Override
    protected void setDatas(List<GroupApplyModel> datas) {
    }

    public void setOnGroupApplyAdapterListener(OnGroupApplyAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_apply_list, parent, false);
        }
        SimpleDraweeView sivPortrait = ViewHolder.get(convertView, R.id.siv_portrait);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvSex = ViewHolder.get(convertView, R.id.tv_sex);
        TextView tvCollege = ViewHolder.get(convertView, R.id.tv_college);
        Button btnCheckDetail = ViewHolder.get(convertView, R.id.btn_check_detail);
        Button btnRefuse = ViewHolder.get(convertView, R.id.btn_refuse);
        Button btnAgree = ViewHolder.get(convertView, R.id.btn_agree);

        // Final so the click handlers below capture this row's model; the handlers are set on
        // every call because a recycled row would otherwise act on an earlier item.
        final GroupApplyModel model = getDatas().get(position);
        final AuthorModel author = model.getAuthor();
        sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + author.getHeadPic()));
        tvName.setText(author.getName());
        tvSex.setText(author.getGender());
        tvCollege.setText(author.getCollege());
        changeStatus(btnRefuse, btnAgree, model.getStatus());

        // The status changes here at once; the presenter counts the pending rows and redraws.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree on a pending request marks it agreed and reports its id, and a later tap
                // on the same, now agreed, row sends a letter to the author instead. A refused row
                // ignores agree.
                if (model.getStatus() == 0) {
                    model.setStatus(2);
                    listener.onAgree(model.getApplyId());
                } else if (model.getStatus() == 2) {
                    listener.onSend(author);
                }
            }
        });
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus() == 0) {
                    // Refuse acts only on pending requests: status 0 becomes 1 before onRefuse
                    // gets the id.
                    model.setStatus(1);
                    listener.onRefuse(model.getApplyId());
                }
            }
        });
        btnCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckDetail(author);
            }
        });
        return convertView;
    }

    /**
     * Maps status to buttons: 0 shows both, with refuse reading refusre on gray_seven and agree
     * reading good_text; 1 hides agree and shows refusred_text on gray_six; 2 hides refuse and
     * agree reads send_letter.
     */
    private void changeStatus(Button btnRefuse, Button btnAgree, int status) {
        btnRefuse.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
        btnAgree.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        btnRefuse.setText(mContext.getString(status == 1 ? R.string.refusred_text : R.string.refusre));
        btnRefuse.setBackgroundResource(status == 1 ? R.color.gray_six : R.color.gray_seven);
        btnAgree.setText(mContext.getString(status == 2 ? R.string.send_letter : R.string.good_text));
    }

    /**
     * Counts pending requests (status 0).
     */
    public int getStatusCount() {
        // E.g. statuses 0, 2, 0, 1 give 2.
        int count = 0;
        for (GroupApplyModel model : getDatas()) {
            if (model.getStatus() == 0) {
                count++;
            }
        }
        return count;
    }

    public interface OnGroupApplyAdapterListener {
        void onAgree(Integer applyId);

        void onRefuse(Integer applyId);

        void onCheckDetail(AuthorModel author);

        void onSend(AuthorModel author);
    }
}
