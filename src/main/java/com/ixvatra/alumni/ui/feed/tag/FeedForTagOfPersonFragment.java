/*
 * Lists the people tagged with a query code as a pull-to-refresh list with paging on scroll. The
 * first page is requested once the view is laid out; pulls reset the offset, and loads continue
 * from it. The presenter passes each page back through setFeedOfPersonDatas, which appends it and
 * moves the offset. The query code lives in the fragment arguments set by getInstance. A portrait
 * click passes that row's uid to gotoProfileActivity, and the add button asks for confirmation
 * before calling sendFriendApply with the current and the row's uid.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.FeedOfPersonAdapter;
import com.ixvatra.alumni.ui.feed.person.FeedOfPersonPresenter;
import com.ixvatra.alumni.ui.feed.person.IFeedOfPersonView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import java.util.ArrayList;
import java.util.List;

public class FeedForTagOfPersonFragment extends FragmentView<IFeedOfPersonView, FeedOfPersonPresenter> implements IFeedOfPersonView,
        RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    private Activity                mContext;
    @Bind(R.id.feed_person_lv)      ListView mLvFeedPerson;
    @Bind(R.id.feed_person_refrensh)RefreshLayout mRefreshLayout;
    private FeedOfPersonAdapter     mAdapter;
    /**
     * Set by onRefresh so the next page received replaces the list instead of being appended to
     * it.
     */
    private boolean                 mRefreshFlag;
    private List<AuthorModel>       mDatas = new ArrayList<>();
    private int                     mLimitStart;
    /**
     * Page size, not an end index: getLimitEnd adds it to mLimitStart.
     */
    private int                     mLimitEnd = 10;
    private View                    mView;

    public FeedForTagOfPersonFragment() {
    }

    public static Fragment getInstance(String queryCode) {
        // Kept in the arguments, so each instance has its own tag, also when it is restored.
        Fragment fragment = new FeedForTagOfPersonFragment();
        Bundle args = new Bundle();
        args.putString("queryCode", queryCode);
        fragment.setArguments(args);
        return fragment;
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
        ButterKnife.bind(this, mView);
        mLvFeedPerson.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setProgressViewEndTarget(true , 200);
        // Posted so it runs after initView returns and the view is attached; by then mAdapter,
        // created below, exists for the result callback.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getPresenter().getFeedListOfPerson();
            }
        });
        mAdapter = new FeedOfPersonAdapter(mContext, mContext.getLayoutInflater(), mDatas);
        mLvFeedPerson.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        mLimitStart = 0;
        mRefreshFlag = true;
        getPresenter().getFeedListOfPerson();
    }

    @Override
    public void onLoad() {
        // Loads the page at the current offset; the listener is only attached while the last page
        // was full.
        getPresenter().getFeedListOfPerson();
    }

    @Override
    public int getLimitStart() {
        return mLimitStart;
    }

    @Override
    public int getLimitEnd() {
        // Offset plus page size, e.g. 20 when mLimitStart is 10.
        return mLimitStart + mLimitEnd;
    }

    @Override
    public String getQueryCode() {
        return getArguments().getString("queryCode");
    }

    @Override
    public void setFeedOfPersonDatas(List<AuthorModel> datas) {
        // unbind nulls mRefreshLayout after onDestroyView; a new view asks for this page again.
        if (mRefreshLayout == null) return;
        if (mRefreshFlag) {
            mDatas.clear();
            mRefreshFlag = false;
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // A page shorter than 10 means no more rows, so loading stops and the load listener is
        // removed; a full page keeps the listener and ends the loading state.
        if (datas.size() < mLimitEnd) {
            setNullPersonList();
        } else {
            mRefreshLayout.setOnLoadListener(this);
            mRefreshLayout.setLoading(false);
        }
        // The offset grows by the page size after each page: 0, then 10, then 20. onRefresh sets
        // it back to 0.
        mLimitStart += mLimitEnd;
    }

    /**
     * Stops both spinners and detaches the load listener so scrolling to the end no longer asks
     * for more; the null check skips this once the view is unbound.
     */
    @Override
    public void setNullPersonList() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(final View v) {
        // The clicked view's tag must hold the row's position in mDatas as a decimal string, or
        // parseInt throws.
        final int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.iv_portrait:
                IntentUtil.gotoProfileActivity(mContext, mDatas.get(position).getUid());
                break;
            case R.id.btn_add:
                Utils.showNormalDialog(mContext, "确定向" + mDatas.get(position).getName() + "发送好友申请吗？", new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        // The button is disabled and shows its pressed icon before the request is
                        // sent, so this row cannot send twice.
                        v.setEnabled(false);
                        ((ImageView)v).setImageResource(R.drawable.icon_add_friend_p);
                        // The sender id comes from the in-memory profile when it is loaded, else
                        // from the stored user profile.
                        String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(mContext).getUid();
                        getPresenter().sendFriendApply(uid, mDatas.get(position).getUid());
                    }
                }, null);
                break;
        }
    }
}
