/*
 * Lists the feed posts of the user whose uid arrives in the intent, ten per page, with
 * pull-to-refresh and load-more. On creation it turns on the refresh spinner and asks
 * MyFeedPresenter for the first page. The presenter answers through setMyFeedList, which appends
 * rows or replaces them after a refresh, then advances the offset. onRefresh resets the offset and
 * sets a flag, so the next result replaces the list instead of extending it. A long press offers
 * deletion; once the server confirms, deleteFeed removes the row, pulls the offset back and posts
 * RefreshMeFeedEvent.
 */
package com.ixvatra.alumni.ui.me.feed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.RefreshMeFeedEvent;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.MyFeedAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.ToastDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布(动态).
 *
 */
public class MyFeedActivity extends ActivityView<IMyFeed, MyFeedPresenter> implements IMyFeed, View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, AdapterView.OnItemLongClickListener {

    @Bind(R.id.lv_feed)
    ListView mLvFeed;

    @Bind(R.id.layout_refresh)
    RefreshLayout mLayoutRefresh;

    private List<FeedListModel> mDatas = new ArrayList<>();

    private MyFeedAdapter mAdapter;

    private TitleBar mTitleBar;

    /**
     * mLimitStart is the next page's offset and mLimitEnd is the page size; getLimitEnd returns
     * their sum, and onRefresh puts both back to 0 and 10.
     */
    private int mLimitStart;
    private int mLimitEnd = 10;

    private List<String> mMenu = new ArrayList<>();
    private ToastDialog mDialog;

    /**
     * Set by onRefresh and cleared by the next setMyFeedList or setNullCommentList. The old rows
     * therefore stay visible until their replacement, or the empty answer, arrives.
     */
    private boolean mRefreshFlag;

    @Override
    protected MyFeedPresenter createPresenter(IMyFeed view) {
        return new MyFeedPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feed);

        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initTitle();
        initDialog();

        mLvFeed.setOnItemClickListener(this);
        mLvFeed.setOnItemLongClickListener(this);

        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadListener(this);

        mLayoutRefresh.setProgressViewEndTarget(true, 200);
        // Posted to the layout's message queue so the spinner is switched on after the view is
        // laid out. The first request then goes out at start 0, end 10.
        mLayoutRefresh.post(new Runnable() {
            @Override
            public void run() {
                mLayoutRefresh.setRefreshing(true);
                getPresenter().getMyFeedList();
            }
        });

        mAdapter = new MyFeedAdapter(this, mDatas);
        mLvFeed.setAdapter(mAdapter);
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        // Without a name extra the title reads as the user's own and gets a publish icon on the
        // right; with a name the right icon is left out.
        String name = "";
        if (getIntent() != null)
            name = getIntent().getStringExtra("name");

        if (Utils.isEmpty(name)) {
            name = "我";
            mTitleBar.init(R.drawable.icon_titlebar_back, R.drawable.titlebar_publish, name + "发布的事儿");

        } else {
            mTitleBar.init(R.drawable.icon_titlebar_back, null, name + "发布的事儿");
        }
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    private void initDialog() {
        mMenu.add("删除动态");
        mMenu.add("取消");

        // The menu order matters: index 0 is delete and index 1 is cancel, which is what
        // itemOnClick checks.
        mDialog = new ToastDialog(this, "", mMenu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;

            case R.id.layout_right:
                IntentUtil.gotoFeedPublishActivity(this);
                break;
        }
    }

    @Override
    public String getUid() {
        // Read from the intent on every call; getStringExtra returns null when the extra is
        // absent, and that value goes to the request unchanged.
        return getIntent().getStringExtra("uid");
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
    public void setMyFeedList(List<FeedListModel> datas) {
        // After a refresh the stale rows are dropped only now, just before the fresh page is
        // added.
        if (mRefreshFlag) {
            mDatas.clear();
            mRefreshFlag = false;
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mLayoutRefresh.setRefreshing(false);
        // A full page re-attaches the load listener, because an earlier short page or error may
        // have removed it through setNullCommentList. Paging can resume after a refresh this way.
        if (datas.size() < mLimitEnd) {
            setNullCommentList();
        } else {
            mLayoutRefresh.setOnLoadListener(this);
            mLayoutRefresh.setLoading(false);
        }
        // Example: a first page of 10 sets start to 10, so the next request asks for 10 to 20.
        mLimitStart += mLimitEnd;
    }

    @Override
    public void deleteFeed(int position) {
        mDatas.remove(position);
        // The server holds one item fewer, so the next page starts one earlier.
        mLimitStart--;
        mAdapter.notifyDataSetChanged();
        // Once the last visible row is deleted, the list reloads from offset 0, so the screen
        // shows whatever the server still holds.
        if (Utils.listIsEmpty(mDatas)) {
            onRefresh();
        }
        // MyFeedPresenter subscribes to RefreshFeedListEvent, not this event type, so posting it
        // does not refresh this screen.
        EventBus.getDefault().post(new RefreshMeFeedEvent());
    }

    @Override
    public void setNullCommentList() {
        // When a refresh finds nothing, the old rows are cleared here, since setMyFeedList is not
        // called for that result.
        if (mRefreshFlag) {
            mDatas.clear();
            mRefreshFlag = false;
            mAdapter.notifyDataSetChanged();
        }
        // onDestroy unbinds the views, which sets this field to null; a network callback arriving
        // after that would otherwise fail here.
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
            mLayoutRefresh.setLoading(false);
            mLayoutRefresh.setOnLoadListener(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentUtil.gotoFeedOfThingDetailActivity(this, mDatas.get(position).getFeed().getId());
    }

    @Override
    public void onLoad() {
        getPresenter().getMyFeedList();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        mDialog.show();
        // The listener is replaced on each long press so that it captures the row just pressed.
        // Any choice closes the dialog, but only index 0 deletes.
        mDialog.setItemOnClickListener(new ToastDialog.MyItemOnClickListener() {
            @Override
            public void itemOnClick(int itemPosition) {
                if (itemPosition == 0) {
                    // The row is not removed yet; the presenter calls deleteFeed on the view only
                    // after the server reports success.
                    getPresenter().deleteFeed(mDatas.get(position).getFeed().getId(), position);
                }
                mDialog.dismiss();
            }
        });
        return true;
    }

    @Override
    public void onRefresh() {
        mLimitStart = 0;
        mLimitEnd = 10;
        mRefreshFlag = true;
        getPresenter().getMyFeedList();
    }
}
