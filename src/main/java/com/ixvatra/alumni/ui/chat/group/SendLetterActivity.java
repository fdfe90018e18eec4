/*
 * Shows the recipients from the "list" extra as a grid of portraits and names, with a count in the
 * header. On send, it passes the trimmed text to ChatActivity.sendText once per member's chat id
 * and then closes. The inner adapter reads the same list field, so the field is set in onCreate
 * before the adapter is attached.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;

/**
 * Sends one text, as a private chat message, to each person in the "list" extra.
 */
public class SendLetterActivity extends BaseActivity {
    private ArrayList<GroupMemberModel> list;
    private EditText etContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_letter);
        // A missing extra leaves list null, and the list.size() call below would then throw.
        list = getIntent().getParcelableArrayListExtra("list");
        initTitle();
        etContent = (EditText) findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_sendName)).setText(getString(R.string.send_name_count, list.size()));
        ((GridView) findViewById(R.id.gridview)).setAdapter(new MemberAdapter());
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etContent.getText().toString().trim();
                // Empty or whitespace-only input does nothing and leaves the screen open; because
                // of trim, "  " counts as empty.
                if (text.length() > 0) {
                    for (GroupMemberModel member : list) {
                        ChatActivity.sendText(SendLetterActivity.this, member.getChatId(), text, false);
                    }
                    // The screen finishes only after the loop has handed the text to sendText for
                    // every member.
                    finish();
                }
            }
        });
    }

    private void initTitle() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.send_letter));
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the outer list directly, so positions 0 to list.size()-1 map one to one onto members.
     */
    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GroupMemberModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions and shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_send_letter, parent, false);
            }
            SimpleDraweeView sivPortrait = ViewHolder.get(convertView, R.id.siv_portrait);
            TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
            sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + getItem(position).getHeadPic()));
            tvName.setText(getItem(position).getName());
            return convertView;
        }
    }
}
