/*
 * Shows the paged list of feed notices. The presenter fetches pages keyed by the id of the last
 * loaded notice, and setFeedNoticeList appends each page to mDatas, which the adapter renders
 * directly. Load-more from the RefreshLayout requests the next page until a short page or an error
 * detaches the load listener, and onRestart resets the cursor and list and starts over. Tapping a
 * notice clears it on the server and opens its detail screen. Clearing all notices empties the
 * list and posts an unread-alert count of zero through EventBus.
 */
package com.ixvatra.alumni.ui.feed.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.RefreshUnreadAlterCountEvent;
import com.ixvatra.alumni.model.FeedNoticeModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.FeedNoticeAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedNoticeListActivity extends ActivityView<IFeedNotice, FeedNoticePresenter> implements IFeedNotice,
        View.OnClickListener, RefreshLayout.OnLoadListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.lv_cool)
    ListView mLvNotice;
    @Bind(R.id.layout_refresh)
    RefreshLayout mLayoutRefresh;

    private TitleBar mTitleBar;
    private FeedNoticeAdapter mAdapter;
    private List<FeedNoticeModel> mDatas = new ArrayList<>();
    /**
     * Paging cursor: empty means the first page. After each non-empty page it holds the id of that
     * page's last item.
     */
    private String mLastId = "";
    /**
     * Page size sent to the server; a page shorter than this is taken as the end of the list.
     */
    private int mSize = 10;
    private ActionSheetDialog mDialog;

    @Override
    protected FeedNoticePresenter createPresenter(IFeedNotice view) {
        return new FeedNoticePresenter();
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
        mLayoutRefresh.setOnRefreshListener(this);
        mAdapter = new FeedNoticeAdapter(this, mDatas);
        mLvNotice.setAdapter(mAdapter);
        mLvNotice.setOnItemClickListener(this);

        // The presenter needs a context to read the stored uid when no profile model is loaded, so
        // this must be set before any clean request.
        getPresenter().setContext(this);
        getPresenter().getFeedNoticeList();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, R.drawable.icon_titlebar_more, "人脉新提醒");
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this); // 解绑
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_right:
                showMoreDialog();
                break;
            // Clearing goes to the server first; the local list is only emptied later, in
            // successClean, once the server succeeds.
            case R.id.layout_clean_notice:
                getPresenter().cleanNoticeList();
                break;
        }
    }

    @Override
    public void onLoad() {
        getPresenter().getFeedNoticeList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same affected-item id both clears the notice and picks the detail screen to open.
        // The clear request and the navigation start together, without waiting for the server.
        getPresenter().cleanNoticeById(mDatas.get(position).getAffectId());
        IntentUtil.gotoFeedOfThingDetailActivity(this, mDatas.get(position).getAffectId());
    }

    @Override
    public String getLastId() {
        return mLastId;
    }

    @Override
    public int getSize() {
        return mSize;
    }

    @Override
    public void setFeedNoticeList(List<FeedNoticeModel> datas) {
        // With mSize 10, a page of 7 items means no more data, so load-more is switched off. A
        // full page of 10 only ends the current loading state, so the next scroll can fetch again.
        if (datas.size() < mSize) {
            setNullCommentList();
        } else {
            mLayoutRefresh.setLoading(false);
        }

        // An empty page keeps the previous cursor, so the next request does not restart from the
        // first page.
        if (!datas.isEmpty()) {
            mLastId = "" + datas.get(datas.size() - 1).getId();
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNullCommentList() {
        mLayoutRefresh.setLoading(false);
        // Removing the load listener stops further load-more requests until onRestart attaches it
        // again.
        mLayoutRefresh.setOnLoadListener(null);
    }

    @Override
    public void successClean() {
        mDatas.clear();
        // Both branches post zero; the cached profile count is updated only when a profile model
        // exists.
        if (AlumniApplication.getInstance().getProfileModel() != null) {
            AlumniApplication.getInstance().getProfileModel().setUnreadAlterCount(0);
            EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(0));
        } else {
            EventBus.getDefault().post(new RefreshUnreadAlterCountEvent(0));
        }
        mAdapter.notifyDataSetChanged();
        // The action sheet opened from the title bar's right button is closed after a successful
        // clear.
        mDialog.dismiss();
    }

    @Override
    public void getDelCount(int count) {

    }

    private void showMoreDialog() {
        mDialog = new ActionSheetDialog(this)
                .builder(ActionSheetDialog.ShowView.NOTICE_LIST)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLastId = "";
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        // Reloaded from the first page, so load-more is armed again even if the end was reached.
        mLayoutRefresh.setOnLoadListener(this);
        getPresenter().getFeedNoticeList();

    }

    @Override
    public void onRefresh() {
        mLayoutRefresh.setRefreshing(false);
    }
}
