/*
 * Shows a paged list of authors, asking CoolListPresenter for ten at a time. initView binds the
 * views, attaches the adapter over mDatas and requests the first page. Each load-more gesture
 * requests the next page, and the presenter answers through setCoolList, which appends the rows
 * and moves the offset forward. A short page or the no-data signal removes the load listener, so
 * paging stops for good on this screen. Tapping a portrait opens that author's profile, and
 * tapping an add button sends a friend request after a confirmation dialog.
 */
package com.ixvatra.alumni.ui.me.cool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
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

/**
 * 觉得我很酷的人.
 *
 */
public class CoolListActivity extends ActivityView<ICoolList, CoolListPresenter> implements ICoolList, View.OnClickListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.lv_cool)
    ListView mLvCool;

    @Bind(R.id.layout_refresh)
    RefreshLayout mLayoutRefresh;

    private List<AuthorModel> mDatas = new ArrayList<>();

    private CoolListAdapter mAdapter;

    private TitleBar mTitleBar;

    /**
     * mLimitStart is the offset of the next page and mLimitEnd is the page size, not an end index;
     * getLimitEnd adds the two, so after two pages the request is start 20, end 30.
     */
    private int mLimitStart;
    private int mLimitEnd = 10;

    @Override
    protected CoolListPresenter createPresenter(ICoolList view) {
        return new CoolListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cool_list);

        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitle();

        mLayoutRefresh.setColorSchemeResources(R.color.green_one);
        mLayoutRefresh.setProgressViewEndTarget(false, 0);
        mLayoutRefresh.setOnLoadListener(this);

        mAdapter = new CoolListAdapter(this, mDatas);
        mAdapter.setOnClickListener(this);
        mLvCool.setAdapter(mAdapter);

        // The first request goes out with start 0 and end 10, because no page has been counted
        // yet.
        getPresenter().getCoolList();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, "觉得我很酷的人");
        mTitleBar.setOnClickLeftListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;

            case R.id.iv_portrait:
                // The adapter must tag each portrait and add button with its row index as text;
                // the index is parsed back from the tag to look up the author in mDatas.
                int position = Integer.parseInt(v.getTag().toString());
                IntentUtil.gotoProfileActivity(CoolListActivity.this, mDatas.get(position).getUid());
                break;

            case R.id.btn_add:
                final int position1 = Integer.parseInt(v.getTag().toString());
                Utils.showNormalDialog(this, "确定向" + mDatas.get(position1).getName() + "发送好友申请吗？", new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        // The button is disabled and its icon swapped as soon as the user
                        // confirms, before the server answers, so that row's request cannot be
                        // sent again.
                        v.setEnabled(false);
                        ((ImageView) v).setImageResource(R.drawable.icon_add_friend_p);
                        getPresenter().sendFriendApply(AlumniApplication.getInstance().getProfileModel().getUid(), mDatas.get(position1).getUid());
                    }
                }, null);
                break;
        }
    }

    @Override
    public int getLimitStart() {
        return mLimitStart;
    }

    @Override
    public int getLimitEnd() {
        return mLimitStart + mLimitEnd;
    }

    @Override
    public void setCoolList(List<AuthorModel> datas) {
        // A page shorter than the page size is taken as the last one: with 7 rows returned, 7 < 10
        // removes the load listener and no further page is requested.
        if (datas.size() < mLimitEnd) {
            mLayoutRefresh.setOnLoadListener(null);
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mLayoutRefresh.setLoading(false);
        // The offset grows by the full page size even when fewer rows came back; this only matters
        // while paging continues.
        mLimitStart += mLimitEnd;
    }

    @Override
    public void setNullCommentList() {
        // Called for an empty page or the no-data error; it stops the loading indicator and
        // detaches load-more.
        mLayoutRefresh.setLoading(false);
        mLayoutRefresh.setOnLoadListener(null);
    }

    @Override
    public void onLoad() {
        getPresenter().getCoolList();
    }
}
