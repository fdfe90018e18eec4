/*
 * Shows a paged list of people with pull-to-refresh and load-more, backed by a presenter that
 * fetches each page for the window this view reports. mLimitStart and the page size set that
 * window; each page that arrives is appended to mDatas, which the adapter shares, and then the
 * window moves forward. Only a full page turns load-more on; a short page or an error turns it
 * off. Tapping a portrait opens that person's profile and remembers the row so a later
 * RefreshPersonListEvent can mark it; tapping the add button asks for confirmation and then sends
 * a friend request.
 */
package com.ixvatra.alumni.ui.feed.person;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.events.RefreshPersonListEvent;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.FeedOfPersonAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedOfPersonFragment extends FragmentView<IFeedOfPersonView, FeedOfPersonPresenter> implements IFeedOfPersonView, RefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.feed_person_lv)
    ListView mLvFeedPerson;
    @Bind(R.id.feed_person_refrensh)
    RefreshLayout mRefreshLayout;

    private Activity mContext;
    private View mView;
    private FeedOfPersonAdapter mAdapter;
    private List<AuthorModel> mDatas = new ArrayList<>();
    /**
     * mPosition is the row last opened by its portrait, or -1 for none; mLimitStart is the offset
     * of the next page; mLimitEnd is the page size, not an end index.
     */
    private int mPosition = -1, mLimitStart, mLimitEnd = 10;


    public static Fragment getInstance() {
        return new FeedOfPersonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fragment_feed_person, null);
        return mView;
    }

    @Override
    public FeedOfPersonPresenter createPresenter(IFeedOfPersonView view) {
        return new FeedOfPersonPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setProgressViewEndTarget(true, 200);
        //显示加载动画
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getPresenter().getFeedListOfPerson();
            }
        });

        // The adapter holds mDatas itself, so the list changes by adding to or clearing mDatas and
        // then calling notifyDataSetChanged.
        mAdapter = new FeedOfPersonAdapter(mContext, mContext.getLayoutInflater(), mDatas);
        mLvFeedPerson.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        mLimitStart = 0;
        // Emptying the rows first keeps the reloaded first page from being appended after the old
        // ones.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().getFeedListOfPerson();
    }

    @Override
    public void onLoad() {
        //上拉加载更多
        getPresenter().getFeedListOfPerson();
    }

    @Override
    public int getLimitStart() {
        return mLimitStart;
    }

    @Override
    public int getLimitEnd() {
        // Returns an end offset, not the page size: with mLimitStart 10 and page size 10, the
        // request asks for rows 10 to 20.
        return mLimitStart + mLimitEnd;
    }

    @Override
    public String getQueryCode() {
        return "";
    }

    @Override
    public void setFeedOfPersonDatas(List<AuthorModel> datas) {
        // unbind nulls mRefreshLayout after onDestroyView; a new view asks for this page again.
        if (mRefreshLayout == null) return;
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);

        // A page shorter than 10 rows, including an empty one, means there are no more rows, so
        // load-more is switched off.
        if (datas.size() < mLimitEnd) {
            setNullPersonList();
        } else {
            //满一页时才允许上拉加载
            mRefreshLayout.setOnLoadListener(this);
            mRefreshLayout.setLoading(false);
        }

        // Advances even after a short page; load-more is off by then, and onRefresh resets the
        // offset to 0.
        mLimitStart += mLimitEnd;
    }

    @Override
    public void setNullPersonList() {
        // unbind nulls mRefreshLayout, so a request finishing after onDestroyView does nothing
        // here either.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }
    }

    @Override
    public void onClick(final View v) {
        // Each clickable row view's tag must hold its row index as text; a null tag throws, and
        // parseInt throws on anything that is not a number.
        final int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.iv_portrait:
                mPosition = position;
                IntentUtil.gotoProfileActivity(mContext, mDatas.get(position).getUid());
                break;
            case R.id.btn_add:
                Utils.showNormalDialog(mContext, "确定向" + mDatas.get(position).getName() + "发送好友申请吗？", new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        // The button is disabled and its icon swapped as soon as the user
                        // confirms, before the request's result is known.
                        v.setEnabled(false);
                        ((ImageView) v).setImageResource(R.drawable.icon_add_friend_p);

                        // The sender uid comes from the in-memory profile when one is loaded,
                        // otherwise from UserProfileManage.
                        String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(mContext).getUid();
                        getPresenter().sendFriendApply(uid, mDatas.get(position).getUid());
                    }
                }, null);
                break;
        }
    }

    public void onEvent(RefreshPersonListEvent event) {
        // Marks the row last opened from its portrait (mPosition) with status "2" and redraws the
        // list; a profile opened elsewhere (mPosition -1) leaves the list as it is.
        if (mPosition == -1) {
            return;
        }
        mDatas.get(mPosition).setFriendStatus(AuthorModel.STATE_APPLY + "");
        mAdapter.notifyDataSetChanged();

    }

}
