/*
 * Shows paged search results for a keyword and a tag list passed in by FindPersonActivity. On
 * create it binds views, writes a summary of the conditions and asks the presenter for the first
 * page. The getters expose the paging window, keyword and tags, and each page of rows arrives in
 * setFriendList. Pulls on the refresh layout request further pages until a short page detaches the
 * listener. Rows can open a profile or, after a confirmation dialog, send a friend request.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.FindFriendListAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends ActivityView<ISearchResultView, SearchResultPresenter> implements ISearchResultView, RefreshLayout.OnLoadListener, View.OnClickListener {

    @Bind(R.id.listview)
    ListView mLvFriend;
    @Bind(R.id.srl_swipe_refresh)
    RefreshLayout mLayoutRefresh;
    @Bind(R.id.tv_condition)
    TextView tvCondition;

    private FindFriendListAdapter mAdapter;
    private List<AuthorModel> mDatas = new ArrayList<>();

    /**
     * mLimitStart is the offset of the next page; mLimitEnd is the page size, not an end index.
     */
    private int mLimitStart; // 当前起始位置
    private int mLimitEnd = 10; // 每页记录数

    private String keyword;
    private ArrayList<FilterModel> tags;

    @Override
    protected SearchResultPresenter createPresenter(ISearchResultView view) {
        return new SearchResultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitle();

        mLayoutRefresh.setProgressViewEndTarget(false, 0);
        mLayoutRefresh.setOnLoadListener(this);

        keyword = getIntent().getStringExtra("keyword");
        tags = (ArrayList<FilterModel>) getIntent().getSerializableExtra("tags");
        // Joins tag labels with " | " and cuts the last two characters: tags A and B give "A | B |
        // ", trimmed to "A | B ". With no tags the string stays empty.
        String tempCondition = "";
        if (!Utils.listIsEmpty(tags)) {
            for (FilterModel item : tags) {
                tempCondition += (item.getLabel() + " | ");
            }
            tempCondition = tempCondition.substring(0, tempCondition.length() - 2);
        }
        String contditionStr = getResources().getString(R.string.condition_hint);
        // The format gets the joined labels first and the keyword second; Html.fromHtml lets the
        // resource string carry markup.
        tvCondition.setText(Html.fromHtml(String.format(contditionStr, tempCondition, keyword)));

        // 适配器
        mAdapter = new FindFriendListAdapter(this, mDatas);

        mAdapter.setOnClickListener(this);

        mLvFriend.setAdapter(mAdapter);

        getPresenter().findFriends();
    }

    private void initTitle() {
        TitleBar titar = new TitleBar(this);
        titar.init(R.drawable.icon_titlebar_back, null, getString(R.string.search_result));
        titar.setOnClickLeftListener(this);
    }

    @Override
    public int getLimitStart() {
        return mLimitStart;
    }

    @Override
    public int getLimitEnd() {
        // End of the requested window: with mLimitStart 10 and page size 10 this returns 20.
        return (mLimitStart + mLimitEnd);
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public ArrayList<FilterModel> getFilterList() {
        return tags;
    }

    @Override
    public void setFriendList(List<AuthorModel> friendList) {
        // A page shorter than the page size is taken as the last, so loading stops for good, while
        // a full page just ends the loading state. The start then moves on by the page size, not
        // by the rows received: a full first page moves it from 0 to 10.
        if (friendList.size() < mLimitEnd) setNullCommentList();
        else mLayoutRefresh.setLoading(false);
        mLimitStart += mLimitEnd;
        mDatas.addAll(friendList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNullCommentList() {
        mLayoutRefresh.setLoading(false);
        // Removing the listener is what stops further onLoad calls; nothing in this screen
        // attaches it again.
        mLayoutRefresh.setOnLoadListener(null);
    }

    @Override
    public void onLoad() {
        getPresenter().findFriends();
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId())
        {
            case R.id.layout_left :
                finish();
                break ;
            case R.id.iv_portrait:// 跳转资料页面
                // The clicked view's tag holds the row's position in mDatas as text.
                int tag = Integer.parseInt(v.getTag().toString());
                IntentUtil.gotoProfileActivity(this, mDatas.get(tag).getUid());
                break;
            case R.id.btn_add: // 点击添加好友,先确认再处理
                final int position = Integer.parseInt(v.getTag().toString());
                Utils.showNormalDialog(this, "确定向"+ mDatas.get(position).getName() +"发送好友申请吗？",new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        // 禁用按钮并设置为“已添加”图标
                        v.setEnabled(false);
                        ((ImageView) v).setImageResource(R.drawable.icon_add_friend_p);
                        // 发送添加好友申请
                        String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(SearchResultActivity.this).getUid();
                        getPresenter().sendFriendApply(uid, mDatas.get(position).getUid());
                    }
                },null);
                break;
            default:
                break;
        }
    }
}
