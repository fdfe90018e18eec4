/*
 * Shows a paged list of feed items with pull-to-refresh and load-more, and handles praise, share,
 * report and delete actions on each item. The fragment is the view for FeedOfThingPresenter: each
 * fetch goes through the presenter, which reads the cursor, page size and query code back from the
 * fragment and answers through setFeedListDatas or setNullFeedList. mDatas is the list shared with
 * the adapter, so every change to it is followed by notifyDataSetChanged. Row and action-sheet
 * buttons report to onClick with the item position stored in the clicked view's tag.
 */
package com.ixvatra.alumni.ui.feed.thing;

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
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedOfThingFragment extends FragmentView<IFeedOfThingView, FeedOfThingPresenter> implements IFeedOfThingView, RefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @Bind(R.id.feed_thing_lv)
    ListView mLvFeedThing;
    @Bind(R.id.feed_thing_refrensh)
    RefreshLayout mRefreshLayout;

    /**
     * Inflated root, kept so initView can bind the fields against it.
     */
    private View mView;
    private Activity mContext;

    private List<FeedListModel> mDatas = new ArrayList<>();
    private FeedOfThingAdapter mAdapter;

    /**
     * Paging cursor: id of the last item received; it stays null until onRefresh clears it or a
     * non-empty page arrives.
     */
    private String mLastId;
    /**
     * Page size sent with every request; a page shorter than this is taken as the end of the list.
     */
    private int mSize = 10;
    /**
     * Set by onRefresh so the next page replaces mDatas instead of being appended; cleared once
     * that page is applied.
     */
    private boolean mRefreshFlag;

    /**
     * Action sheet built in showMoreDialog; the share, report and delete branches of onClick
     * dismiss it, so they rely on it having been shown.
     */
    private ActionSheetDialog mDialog;

    public  static Fragment getInstance(){
        return new FeedOfThingFragment();
    }

    /**
     * The view argument is not passed on; the presenter reaches the view through getView().
     */
    @Override
    public FeedOfThingPresenter createPresenter(IFeedOfThingView view) {
        return new FeedOfThingPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        // Binding has to come first, since it fills mLvFeedThing and mRefreshLayout used by the
        // lines below.
        ButterKnife.bind(this, mView);
        // Undone in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        mLvFeedThing.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setProgressViewEndTarget(true, 200);
        // Queued on the view so the spinner shows and the first page is requested once the view is
        // attached; mRefreshFlag is still false, so that page is appended to the empty list.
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
        // The adapter shares mDatas, so the fragment edits the list itself and only notifies the
        // adapter.
        mAdapter = new FeedOfThingAdapter(mContext, mContext.getLayoutInflater(), mDatas);
        mAdapter.setOnClickListener(this);
        mLvFeedThing.setAdapter(mAdapter);
    }

    /**
     * EventBus calls this by its method name, so it has no direct caller; it reloads from the
     * first page and passes the event on as a RefreshMeFeedEvent.
     */
    @SuppressWarnings("unused")
    public void onEvent(RefreshFeedListEvent event){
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
        // An empty cursor asks for the first page again; the old items stay on screen until that
        // page arrives.
        mLastId = "";
        mRefreshFlag=true;
        getPresenter().getFeedList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes mDatas directly, matching the adapter's rows.
        int feedId=mDatas.get(position).getFeed().getId();
        IntentUtil.gotoFeedOfThingDetailActivity(mContext,feedId);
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
        // Always returns an empty query code, so every request from this fragment sends the same
        // one.
        return "";
    }

    @Override
    public void setFeedListDatas(List<FeedListModel> list) {
        // unbind nulls mRefreshLayout after onDestroyView; a new view asks for this page again.
        if(mRefreshLayout==null) return;
        // The refresh flag is consumed by the first page that arrives after onRefresh, which
        // replaces the old items.
        if(mRefreshFlag){
            mDatas.clear();
            mRefreshFlag=false;
        }
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // A short page ends paging: with mSize 10, a page of 7 items removes the load listener,
        // while a full page of 10 re-arms it and clears the loading state.
        if(list.size()<mSize){
           setNullFeedList();
        }else{
            mRefreshLayout.setOnLoadListener(this);
            mRefreshLayout.setLoading(false);
        }
        // The cursor moves to the last item's id; an empty page leaves it unchanged.
        if(!list.isEmpty()){
            mLastId=""+list.get(list.size()-1).getFeed().getId();
        }
    }

    @Override
    public void setNullFeedList() {
        // The view may already be gone when a failed request returns, so the layout is checked
        // before use.
        if(mRefreshLayout!=null){
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }
    }

    private void showMoreDialog(int pos){
        String myId;
        // The current user's uid comes from the application's profile model when present,
        // otherwise from UserProfileManage; the author gets the FEED_DETAIL_ME sheet, others the
        // FEED_DETAIL one.
        if (AlumniApplication.getInstance().getProfileModel()!=null){
            myId= AlumniApplication.getInstance()
                    .getProfileModel().getUid();
        }else{
            myId= UserProfileManage.getInstance(mContext).getUid();
        }
        if(myId.equals(mDatas.get(pos).getAuthor().getUid())){
            mDialog=new ActionSheetDialog(mContext).builder(ActionSheetDialog.ShowView.FEED_DETAIL_ME)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }else{
            mDialog=new ActionSheetDialog(mContext).builder(ActionSheetDialog.ShowView.FEED_DETAIL)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
        // The position is handed to the sheet so its buttons report it back through onClick.
        mDialog.setOnClickListener(this,pos);
        mDialog.setShareText(mContext.getString(R.string.share_feed_text));
        mDialog.show();
    }

    private void addPraise(int pos){
        // Flips the praise state locally: a count of 5 not yet praised becomes 6 and praised,
        // while a praised count of 5 becomes 4 and unpraised.
        int praiseCount=mDatas.get(pos).getFeed().isPraise()? -1:1;
        praiseCount+=mDatas.get(pos).getFeed().getPraiseCount();
        mDatas.get(pos).getFeed().setPraiseCount(praiseCount);
        mDatas.get(pos).getFeed().setIsPraise(!mDatas.get(pos).getFeed().isPraise());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the item position as text; Integer.parseInt throws on
        // any other value.
        int pos=Integer.parseInt(v.getTag().toString());
        switch (v.getId()){
            case R.id.tv_praise:
                String myId;
                if (AlumniApplication.getInstance().getProfileModel()!=null){
                    myId=AlumniApplication.getInstance()
                            .getProfileModel().getUid();
                }else{
                    myId= UserProfileManage.getInstance(mContext).getUid();
                }
                // Own items cannot be praised and a toast is shown instead; otherwise the count
                // changes on screen first and the request is sent after.
                if(! myId.equals(mDatas.get(pos).getAuthor().getUid())){
                    addPraise(pos);
                    getPresenter().feedPraise(""+mDatas.get(pos).getFeed().getId());
                }else{
                    ToastUtil.show("不能给自己敬酒");
                }
                break;
            case R.id.layout_more:
                showMoreDialog(pos);
                break;
            case R.id.btn_share_wechat:
                // Shares the item's title, text and first image together with its feed id, then
                // closes the sheet.
                shareWeiXin(
                        getShareTitle(pos),
                        getShareContent(pos),
                        getShareImg(pos),
                        "feed",
                        ""+mDatas.get(pos).getFeed().getId());
                mDialog.dismiss();
                break;
            case R.id.btn_share_friend_circle:
                shareCircle(getShareTitle(pos),
                        getShareContent(pos),
                        getShareImg(pos),
                        "feed",
                        ""+mDatas.get(pos).getFeed().getId());
                mDialog.dismiss();
                break;
            case R.id.layout_report:
                IntentUtil.gotoReportActivity(mContext, "feed");
                mDialog.dismiss();
                break;
            case R.id.layout_delete:
                // Deletion waits for confirmation in an alert; the sheet closes meanwhile.
                showAlert(pos);
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void showAlert(final int pos){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext); //創建警告對話框
        builder.setMessage("是否确认删除"); //設置內容
        builder.setTitle("提示"); //設置標題
        builder.setPositiveButton("取消", null); //設置取消按鈕
        //设置确定按钮
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //点击"确认"后的操作
                getPresenter().deleteFeed(mDatas.get(pos).getFeed().getId());
                // The row is removed as soon as the request is sent, without waiting for its
                // reply; the id is read first because after removal pos points at the next item.
                mDatas.remove(pos);
                mAdapter.notifyDataSetChanged();
            }
        });
        builder.show(); //顯示警告對話框
    }

    private String getShareTitle(int pos){
        // Uses the first tag's name in the title, or the fixed fallback title when the item has no
        // tags.
        return Utils.listIsEmpty(mDatas.get(pos).getTags())?
                "关于校友观点，TA说":
                "关于"+mDatas.get(pos).getTags().get(0).getName()+"观点，TA说";
    }

    private String getShareImg(int pos){
        // Only items of type IMAGE get a share image: the first comma-separated name in img is
        // appended to a fixed host prefix, so "a.jpg,b.jpg" shares a.jpg; other types give an
        // empty string.
        return "IMAGE".equals(mDatas.get(pos).getFeed().getType())?
                "http://img.app.example/"+ mDatas.get(pos).getFeed().getImg().split(",")[0]:"";
    }

    private String getShareContent(int pos){
        // Items with empty text share a fixed fallback line instead.
        return Utils.isEmpty(mDatas.get(pos).getFeed().getContent())?
                "字不重要，看图":mDatas.get(pos).getFeed().getContent();
    }
}
