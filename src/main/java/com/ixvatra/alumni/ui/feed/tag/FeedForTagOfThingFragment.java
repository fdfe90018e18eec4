/*
 * Lists the feed posts under a query code with pull-to-refresh and cursor paging, and handles
 * praise, sharing, reporting and deleting per post. The first request is posted after layout. Each
 * page arrives in setFeedListDatas, whose last post id becomes the cursor read by getLastId for
 * the next load; onRefresh clears the cursor so the next page replaces the list. A
 * RefreshFeedListEvent from the event bus triggers the same refresh. Row buttons and action-sheet
 * buttons share onClick, both carrying the row position, and mDialog links the more button to the
 * sheet's buttons.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.events.RefreshFeedListEvent;
import com.ixvatra.alumni.events.RefreshMeFeedEvent;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.FeedOfThingAdapter;
import com.ixvatra.alumni.ui.feed.thing.FeedOfThingPresenter;
import com.ixvatra.alumni.ui.feed.thing.IFeedOfThingView;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedForTagOfThingFragment extends FragmentView<IFeedOfThingView, FeedOfThingPresenter>
        implements IFeedOfThingView, RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.feed_thing_lv)       ListView mLvFeedThing;
    @Bind(R.id.feed_thing_refrensh) RefreshLayout mRefreshLayout;

    private FeedOfThingAdapter      mAdapter;
    private List<FeedListModel>     mDatas = new ArrayList<>();
    private boolean                 mRefreshFlag;
    private Activity                mContext;
    private View                    mView;
    /**
     * Empty asks for the first page; otherwise it holds the feed id of the last post shown.
     */
    private String                  mLastId = "";
    private int                     mSize = 10;
    private ActionSheetDialog       mDialog;


    public FeedForTagOfThingFragment() {
    }

    public static Fragment getInstance(String queryCode) {
        // Kept in the arguments, so each instance has its own tag, also when it is restored.
        Fragment fragment = new FeedForTagOfThingFragment();
        Bundle args = new Bundle();
        args.putString("queryCode", queryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FeedOfThingPresenter createPresenter(IFeedOfThingView view) {
        return new FeedOfThingPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fragment_feed_thing, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, mView);
        // Registered each time a view is made and unregistered in onDestroyView, so events only
        // arrive while the view exists.
        EventBus.getDefault().register(this);
        mLvFeedThing.setOnItemClickListener(this);
        // No load listener is set here: setFeedListDatas attaches it only after a full page, so
        // paging cannot start before the first result.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setProgressViewEndTarget(true, 200);
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getPresenter().getFeedList();
            }
        });
        initData();
    }

    private void initData() {
        mAdapter = new FeedOfThingAdapter(mContext, mContext.getLayoutInflater(), mDatas);
        mAdapter.setOnClickListener(this);
        mLvFeedThing.setAdapter(mAdapter);
    }

    public void onEvent(RefreshFeedListEvent event) {
        // Refreshes this list, then posts RefreshMeFeedEvent so subscribers of that event reload
        // too.
        onRefresh();
        EventBus.getDefault().post(new RefreshMeFeedEvent());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLoad() {
        getPresenter().getFeedList();
    }

    @Override
    public void onRefresh() {
        mLastId = "";
        mRefreshFlag = true;
        getPresenter().getFeedList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int feedId = mDatas.get(position).getFeed().getId();
        IntentUtil.gotoFeedOfThingDetailActivity(mContext, feedId);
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
    public String getQueryCode() {
        return getArguments().getString("queryCode");
    }

    @Override
    public void setFeedListDatas(List<FeedListModel> datas) {
        // unbind nulls mRefreshLayout after onDestroyView; a new view asks for this page again.
        if (mRefreshLayout == null) return;
        if (mRefreshFlag) {
            mDatas.clear();
            mRefreshFlag = false;
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // Fewer than mSize posts means the end was reached, so paging is switched off; a full page
        // re-attaches the load listener.
        if (datas.size() < mSize) {
            setNullFeedList();
        } else {
            mRefreshLayout.setOnLoadListener(this);
            mRefreshLayout.setLoading(false);
        }
        // The last post's feed id, as a string, is the cursor: e.g. if the page ends with feed 21,
        // the next load sends "21".
        mLastId = datas.get(datas.size()-1).getFeed().getId() + "";
    }

    /**
     * Ends both spinners and removes the load listener; does nothing once the view is unbound.
     */
    @Override
    public void setNullFeedList() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }
    }

    /**
     * Uses the own-post sheet when the current user wrote the post and the normal sheet otherwise.
     * The sheet's buttons call onClick with this position, and mDialog is kept so those cases can
     * dismiss it.
     */
    private void showMoreDialog(int position) {
        String uid ;
        // Current user id: the in-memory profile if loaded, else the stored one.
        if (AlumniApplication.getInstance().getProfileModel() != null) {
            uid = AlumniApplication.getInstance().getProfileModel().getUid();
        } else {
            uid = UserProfileManage.getInstance(mContext).getUid();
        }
        if (uid.equals(mDatas.get(position).getAuthor().getUid())) {
            mDialog = new ActionSheetDialog(mContext)
                    .builder(ActionSheetDialog.ShowView.FEED_DETAIL_ME)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        } else {
            mDialog = new ActionSheetDialog(mContext)
                    .builder(ActionSheetDialog.ShowView.FEED_DETAIL)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
        mDialog.setOnClickListener(this, position);
        mDialog.show();
    }

    /**
     * Toggles the praise locally before the server call: a count of 5 not praised becomes 6 and
     * praised, and a second tap returns it to 5.
     */
    private void addPraise(int position) {
        int delta = mDatas.get(position).getFeed().isPraise() ? -1 : 1;
        int praiseCount = mDatas.get(position).getFeed().getPraiseCount() + delta;
        mDatas.get(position).getFeed().setPraiseCount(praiseCount);
        mDatas.get(position).getFeed().setIsPraise(mDatas.get(position).getFeed().isPraise() ? false : true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Both row views and sheet buttons must carry the row position as a decimal string tag, or
        // parseInt throws.
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.tv_praise:
                String uid;
                if (AlumniApplication.getInstance().getProfileModel() != null) {
                    uid = AlumniApplication.getInstance().getProfileModel().getUid();
                } else {
                    uid = UserProfileManage.getInstance(mContext).getUid();
                }
                // Own posts cannot be praised; a toast is shown instead.
                if (!uid.equals(mDatas.get(position).getAuthor().getUid())) {
                    addPraise(position);
                    getPresenter().feedPraise(mDatas.get(position).getFeed().getId() + "");
                } else {
                    ToastUtil.show("不能给自己敬酒");
                }
                break;
            case R.id.layout_more:
                showMoreDialog(position);
                break;
            // These four cases come from the action sheet, so they rely on showMoreDialog having
            // set mDialog.
            case R.id.btn_share_wechat:
                shareWeiXin(getShareTitle(position), getShareContent(position), getShareImg(position), "feed", mDatas.get(position).getFeed().getId() + "");
                mDialog.dismiss();
                break;
            case R.id.btn_share_friend_circle:
                shareCircle(getShareTitle(position), getShareContent(position), getShareImg(position), "feed", mDatas.get(position).getFeed().getId() + "");
                mDialog.dismiss();
                break;
            case R.id.layout_report:
                IntentUtil.gotoReportActivity(mContext, "feed");
                mDialog.dismiss();
                break;
            case R.id.layout_delete:
                showAlert(position);
                mDialog.dismiss();
                break;
        }
    }

    private void showAlert(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否确认删除");
        builder.setTitle("提示");
        // The positive button, labelled as cancel, only closes; the negative button confirms and
        // deletes.
        builder.setPositiveButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete is sent, then the row is removed locally at once without waiting for
                // the result.
                getPresenter().deleteFeed((mDatas.get(position).getFeed().getId()));
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    private String getShareTitle(int position) {
        // Uses the first tag's name in the title, or a general title when the post has no tags.
        return Utils.listIsEmpty(mDatas.get(position).getTags()) ? "关于校友观点，TA说" : "关于" + mDatas.get(position).getTags().get(0).getName() + "观点，TA说";
    }

    private String getShareImg(int position) {
        String shareImg;
        // Only IMAGE posts share a picture: the first of the comma-separated names, e.g. a.jpg
        // from "a.jpg,b.jpg", joined to the image host. Other types share an empty string.
        if ("IMAGE".equals(mDatas.get(position).getFeed().getType())) {
            String[] img = mDatas.get(position).getFeed().getImg().split(",");
            shareImg = "http://img.sample-host.example/" + img[0];
        } else {
            shareImg = "";
        }
        return shareImg;
    }

    private String getShareContent(int position) {
        // Falls back to fixed text when the post has no text content.
        return Utils.isEmpty(mDatas.get(position).getFeed().getContent()) ? "字不重要，看图" : mDatas.get(position).getFeed().getContent();
    }

}
