/*
 * Lists the users who praised a feed item, paging through them ten at a time, and lets the user
 * open a profile or send a friend request from each row. initView binds the views, builds
 * CoolListAdapter over mDatas and asks the presenter for the first page. The presenter reads the
 * feed id and range back through IFeedPraise and delivers rows to setPraiseList, which advances
 * the range and decides whether load-more stays on. mDatas is shared with the adapter, so rows are
 * appended to it and the adapter is notified, rather than the list being replaced.
 */
package com.ixvatra.alumni.ui.feed.thing.praise;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.CoolListAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import java.util.ArrayList;
import java.util.List;

public class FeedPraiseListActivity extends ActivityView<IFeedPraise, FeedPraisePresenter>
        implements IFeedPraise, View.OnClickListener, RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.lv_praise) ListView mLvPraise;
    @Bind(R.id.layout_refresh) RefreshLayout mLayoutRefresh;
    private CoolListAdapter mAdapter;
    private TitleBar mTitleBar;
    private List<AuthorModel> mDatas = new ArrayList<>();
    /**
     * mLimitStart is the offset of the next page; mLimitEnd is the page size, not an end index.
     */
    private int mLimitStart;
    private int mLimitEnd = 10;

    @Override
    protected FeedPraisePresenter createPresenter(IFeedPraise view) {
        return new FeedPraisePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_praise_list);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitle();
        mLayoutRefresh.setProgressViewEndTarget(false, 0);
        mLayoutRefresh.setOnRefreshListener(this);
        mAdapter=new CoolListAdapter(this,mDatas);
        mAdapter.setOnClickListener(this);
        mLvPraise.setAdapter(mAdapter);
        // The first request covers start 0 to end 10.
        getPresenter().getPraiseList();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, "敬酒的朋友们");
        mTitleBar.setOnClickLeftListener(this);
    }

    @Override
    public String getFeedId() {
        return getIntent().getStringExtra("feedId");
    }

    @Override public int getLimitStart() {
        return mLimitStart;
    }

    @Override public int getLimitEnd() {
        // The end bound is the offset plus the page size; with 20 rows already loaded, the request
        // covers 20 to 30.
        return mLimitStart+mLimitEnd;
    }

    @Override
    public void setPraiseList(List<AuthorModel> datas) {
        // Advances by a full page even when fewer rows came back, since a short page is treated as
        // the last one.
        mLimitStart+=mLimitEnd;
        // A short page, such as 7 rows or an empty one, detaches the load listener; a full page of
        // 10 attaches it again for the next scroll.
        if (datas.size() < mLimitEnd) {
            mLayoutRefresh.setOnLoadListener(null);
        } else {
            mLayoutRefresh.setOnLoadListener(this);
        }
        mLayoutRefresh.setLoading(false);
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both spinners and disables load-more. It is called on an empty page or on any error.
     */
    @Override public void setNullCommentList() {
        mLayoutRefresh.setRefreshing(false);
        mLayoutRefresh.setLoading(false);
        mLayoutRefresh.setOnLoadListener(null);
    }

    @Override public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.iv_portrait:
                // The view's tag is expected to hold the row index as text, which is parsed back
                // to index into mDatas.
                int position = Integer.parseInt(v.getTag().toString());
                IntentUtil.gotoProfileActivity(this, mDatas.get(position).getUid());
                break;
            case R.id.btn_add:
                final int position1 = Integer.parseInt(v.getTag().toString());
                // The left button confirms; the icon is swapped and the button disabled before the
                // request, so the row cannot be asked again from this screen.
                Utils.showNormalDialog(this, "确定向" + mDatas.get(position1).getName() + "发送好友申请吗？", new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        ((ImageView) v).setImageResource(R.drawable.icon_add_friend_p);
                        v.setEnabled(false);
                        // Uses the uid of the in-memory profile when there is one, or else the one
                        // from UserProfileManage.
                        String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(FeedPraiseListActivity.this).getUid();
                        getPresenter().sendFriendApply(uid, mDatas.get(position1).getUid());
                    }
                }, null);
                break;
            default:
                break;
        }
    }

    @Override public void onLoad() {
        getPresenter().getPraiseList();
    }

    @Override public void onRefresh() {
        // Pull-to-refresh only hides the spinner; the rows and the paging offset stay as they are.
        mLayoutRefresh.setRefreshing(false);
    }
}
