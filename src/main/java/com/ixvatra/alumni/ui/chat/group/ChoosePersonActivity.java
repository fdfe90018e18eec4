/*
 * Shows a list of people to pick from, lets the user toggle each entry by tapping it, clear every
 * selection from the title, and confirm with the right-hand button. The presenter fills the list
 * through updateView, which wraps the list it is given in a new adapter. Selection is kept in each
 * GroupMemberModel's own selected flag, not in a separate collection. On confirm, when the
 * intent's isFromGroupDetail flag is set, the chosen uids are joined with commas and passed to the
 * presenter's addGroupUser. Otherwise the chosen models are sent to SendLetterActivity under the
 * "list" extra.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.ChoosePersonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoosePersonActivity extends ActivityView<IChoosePersonListView, ChoosePersonPresenter> implements IChoosePersonListView, View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected ChoosePersonPresenter createPresenter(IChoosePersonListView view) {
        return new ChoosePersonPresenter();
    }

    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    private List<GroupMemberModel> list; //选中项的列表

    private ChoosePersonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //初始化选中的列表
        list = new ArrayList<GroupMemberModel>();

        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        listview.setOnItemClickListener(this);

    }

    /**
     * Each call replaces the adapter. Until the presenter's first call, adapter is null, and the
     * click handlers check for that.
     */
    public void updateView(List<GroupMemberModel> newList) {
        adapter = new ChoosePersonAdapter(this, newList);
        listview.setAdapter(adapter);
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public Integer getGroupId() {
        // A missing extra yields 0, which is then used as the group id.
        return getIntent().getIntExtra("groupId", 0);
    }

    @Override
    public boolean isFromGroupDetail() {
        // This flag picks both which list the presenter loads and what the confirm button does. It
        // defaults to false.
        return getIntent().getBooleanExtra("isFromGroupDetail", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_right:
                // There is nothing to confirm before the presenter has delivered a list.
                if (adapter == null) break;
                if (adapter.getDatas().size() == 0) break; //如果没有数据就不必做相关处理了
                ArrayList<GroupMemberModel> newList = new ArrayList<>();
                // Builds a comma-joined uid string. For example, selected uids 5 and 9 give
                // "5,9,", and the trailing comma is cut later.
                String userIds = "";
                for (GroupMemberModel model : adapter.getDatas()) {
                    if (model.isSelected()) {
                        userIds += model.getUid() + ",";
                        newList.add(model);
                    }
                }
                // The substring below is only reached when at least one model was selected, so
                // userIds always ends with a comma that can be removed.
                if (newList.size() > 0) {
                    if (isFromGroupDetail()) {
                        getPresenter().addGroupUser(userIds.substring(0, userIds.length() - 1));
                        // Breaking here means the group-detail mode adds the members and never
                        // opens SendLetterActivity.
                        break;
                    }
                    startActivity(new Intent(this, SendLetterActivity.class).putParcelableArrayListExtra("list", newList));
                }
                break;
            case R.id.tv_title_right:
                //全部不选控制
                if (adapter != null && adapter.getDatas().size() > 0) {
                    // Only the flags on the existing models change. The adapter is then told to
                    // redraw rather than being rebuilt.
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        GroupMemberModel model = adapter.getDatas().get(i);
                        model.setIsSelected(false);
                    }
                    refreshAdapter();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows only exist once updateView has set an adapter, so position indexes straight into
        // that adapter's data. Tapping a row flips its flag, so a second tap deselects it.
        GroupMemberModel model = adapter.getDatas().get(position);
        model.setIsSelected(!model.isSelected());
        refreshAdapter();
    }
}
