/*
 * Shows one society's profile: a header with name, icon, counts, tags and a join button above a
 * paged list of its feeds. onCreate inflates the header, and initView reads the group id and name
 * from the intent, binds the header views, wires the list and refresh layout, and asks the
 * presenter for the profile. The profile arrives in setGroupProfile, which records the paging
 * cursor and calls initData to fill the header and first page. Later pages come through onLoad and
 * setGroupFeedList, and setNullGroupFeedList stops paging. Clicks from the title bar, header, rows
 * and action sheet all meet in onClick.
 */
package com.ixvatra.alumni.ui.society.profile;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.model.GroupProfileModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.SocietyFeedAdatper;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the ISocietyProfile view contract, this activity is its own click, row-click, load-more
 * and pull-refresh listener.
 */
public class SocietyProfileActivity extends ActivityView<ISocietyProfile, SocietyProfilePresenter>
        implements
        ISocietyProfile,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        RefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * The view argument is not passed to the presenter's constructor.
     */
    @Override
    protected SocietyProfilePresenter createPresenter(ISocietyProfile view) {
        return new SocietyProfilePresenter();
    }

    /**
     * These views live in mHeadView, not in the activity layout. They are null until
     * ButterKnife.bind(this, mHeadView) in initView, and null again after onDestroy unbinds them.
     */
    @Bind(R.id.iv_portrait) SimpleDraweeView mIvPortrait;
    @Bind(R.id.tv_portrait) TextView mTvPortrait;
    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.iv_hot) ImageView mIvHot;
    @Bind(R.id.iv_star) ImageView mIvStar;
    @Bind(R.id.iv_tag) ImageView mIvTag;
    @Bind(R.id.society_tag) TagTextView mLayoutSocietyTag;
    @Bind(R.id.tv_keyword_info) TextView mTvKeywordInfo;
    @Bind(R.id.tv_praise) TextView mTvPraise;
    @Bind(R.id.layout_society) LinearLayout mLayoutSociety;
    @Bind(R.id.layout_cool_iv) RelativeLayout mLayoutCool;
    @Bind(R.id.tv_cool) TextView mTvCoolCount;
    @Bind(R.id.tv_cool_txt) TextView mTvCool;
    @Bind(R.id.btn_cool) ImageView mBtnCool;

    /**
     * The list and the join button are found with findViewById in the activity's own layout.
     */
    private ListView mLvSocietyFeed;
    private SocietyFeedAdatper mAdapter;

    /**
     * This backing list is shared with the adapter and is only appended to here. The header takes
     * list position 0, so list position i shows mDatas index i - 1.
     */
    private List<FeedListModel> mDatas = new ArrayList<>();
    private TextView mBtnAddSociety; // 申请加入社团按钮

    private TitleBar mTitleBar;

    private String mGroupName;
    private String mGroupId;
    private RefreshLayout mRefreshLayout;

    private View mHeadView; // 社团头部视图

    // 判断动作条目是分享哪个方面的
    private boolean mFrom;

    /**
     * This is the paging cursor the presenter reads through getLastId: the id of the last feed
     * loaded, empty before the first page. setGroupProfile and setGroupFeedList update it.
     */
    private String mLastId = ""; // 第一次是为空 之后的是记录上一次的id
    /**
     * This is the page size reported by getSize. A page with fewer items is treated as the last
     * one; for example, 7 items against 10 stops paging.
     */
    private int mSize = 10;
    /**
     * This holds the most recently built action sheet. The remind, share and report cases in
     * onClick dismiss it, so they rely on showMoreDialog having run first.
     */
    private ActionSheetDialog mDialog;
    private String mUid;

    /**
     * This stays null until setGroupProfile. The join, share and remind cases in onClick read it.
     */
    private GroupProfileModel mGroupProfileModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_profile);

        // The header is inflated without a parent and added to the list later. It must exist
        // before initView because ButterKnife binds against it.
        mHeadView = getLayoutInflater().inflate(R.layout.layout_society_feed_top, null);

        initView();

    }

    private void initView() {

        // 获取id
        if(getIntent() != null){
            // The id extra is an int that defaults to 0 and is stored as text for getGroupId, so
            // id 42 becomes "42".
            mGroupId = "" + getIntent().getIntExtra("id",0);
            mGroupName = getIntent().getStringExtra("name");
        }

        // This must run after mGroupName is read, because the name is used as the title.
        initTitleBar();

        // uid
        mUid = AlumniApplication.getInstance().getProfileModel() != null
                ? AlumniApplication.getInstance().getProfileModel().getUid()
                : UserProfileManage.getInstance(this).getUid();

        // Binding has to come before the listener setup below, because mLayoutCool is one of the
        // bound header fields.
        ButterKnife.bind(this, mHeadView);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.society_feed_refrensh);
        mRefreshLayout.setProgressViewEndTarget(false, 0);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        mLvSocietyFeed = (ListView) findViewById(R.id.lv_society_feed);
        mBtnAddSociety = (TextView) findViewById(R.id.btn_add_society);
        // Passing false as isSelectable keeps header clicks out of onItemClick. Adding the header
        // before setAdapter also keeps it working on older Android versions.
        mLvSocietyFeed.addHeaderView(mHeadView, null, false);

        // 设置监听
        mLayoutCool.setOnClickListener(this);
        mBtnAddSociety.setOnClickListener(this);

        mAdapter = new SocietyFeedAdatper(this, mDatas);
        // Row views send their clicks to onClick. There the tv_praise and layout_more cases read
        // the row index from the clicked view's tag.
        mAdapter.setOnClickListener(this);
        mLvSocietyFeed.setAdapter(mAdapter);
        mLvSocietyFeed.setOnItemClickListener(this);

        // 获取社团动态
        getPresenter().getSocietyProfile();

    }

    // 根据不同的组群状态设置按钮显示
    private void switchBtnStatus(GroupModel groupModel) {

        // The status is stored as a string and parsed here. A value that matches none of the three
        // cases leaves the button as the layout defined it.
        int status = Integer.parseInt(groupModel.getGroupStatus()); // 获取该社团的状态
        switch (status) {
            case GroupModel.STATE_NOT_JION:
                mBtnAddSociety.setText(String.format(getString(R.string.profile_addSociety_text),mGroupName));
                break;
            case GroupModel.STATE_APPLY:
                    // Green_three is the same color onClick gives the button once the user taps to
                    // join.
                    mBtnAddSociety.setText("社团申请已发送");
                    mBtnAddSociety.setBackgroundColor(getResources().getColor(R.color.green_three));
                break;
            case GroupModel.STATE_JION:
                mBtnAddSociety.setText("进入群聊");
                break;
        }
    }

    /**
     * This runs only from setGroupProfile, after mGroupProfileModel is set. Besides filling the
     * header, it appends the first page of feeds.
     */
    private void initData() {
        GroupModel groupModel = mGroupProfileModel.getGroupModel();

        mTvName.setText(groupModel.getGroupName());

        // The count is stored as plain digits because addCool parses this text back into an int.
        mTvCoolCount.setText(groupModel.getCoolCount() + "");

        // getCool Text
        mTvCool.setText(String.format(getString(R.string.profile_coolCount_txt),mGroupName));

        // 赞文本
        mTvPraise.setText(String.format(getString(R.string.profile_praiseCount_text),groupModel.getPraiseCount(), mGroupName));

        // 是否添加(其中2 表示已发送请求)
        groupModel.getGroupStatus();

        // 根据不同的组群状态设置按钮显示
        switchBtnStatus(groupModel);

        // 关键字
        mTvKeywordInfo.setText(groupModel.getKeyWords());

        // With no icon, the first character of the group name is shown as a text portrait. With an
        // icon, the relative icon path is appended to the image host prefix, the portrait is shown
        // and mLayoutSociety is hidden.
        if(Utils.isEmpty(groupModel.getGroupIcon())){
            mTvPortrait.setText(groupModel.getGroupName().substring(0,1));
        }else{
            Uri uri = Uri.parse("http://img.campus.example/" + groupModel.getGroupIcon());
            mIvPortrait.setImageURI(uri);
            mIvPortrait.setVisibility(View.VISIBLE);
            mLayoutSociety.setVisibility(View.GONE);
        }

        // 热点
        if(groupModel.isHot()){
            mIvHot.setVisibility(View.VISIBLE);
        }else{
            mIvHot.setVisibility(View.GONE);
        }

        // 星级
        groupModel.switchStar(mIvStar, groupModel.getStar());

        // 是否有标签
        if(Utils.isEmpty(groupModel.getCategory())){
            // INVISIBLE keeps the tag area's space, unlike GONE, so the surrounding layout does
            // not shift.
            mIvTag.setVisibility(View.INVISIBLE);
            mLayoutSocietyTag.setVisibility(View.INVISIBLE);
        }else{

            // 初始化
            String[] strList = groupModel.getCategory().split(",");
            // The category string is split on commas into one tag each, so "music,art" yields two
            // tags.
            List<TagItemModle> list = new ArrayList<>();
            for (String str : strList) {
                TagItemModle modle = new TagItemModle();
                modle.setName(str);
                list.add(modle);
            }

            // Tags are styled with a transparent background and gray text before the list is
            // added.
            mLayoutSocietyTag.setTagViewChange(true);
            mLayoutSocietyTag.setTagViewBackground(getResources().getColor(R.color.transparent));
            mLayoutSocietyTag.setTagViewTextColor(getResources().getColor(R.color.gray_four));
            mLayoutSocietyTag.addList(list);

        }

        // 是否点赞过
        mBtnCool.setSelected(groupModel.isIsCool());

        // 设置列表数据
        mDatas.addAll(mGroupProfileModel.getGroupFeeds());
        // The first page of feeds is appended to mDatas and the list is redrawn.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Both title-bar listeners are this activity. onClick finishes on layout_left and opens the
     * society sheet on layout_right.
     */
    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back,R.drawable.icon_titlebar_more,mGroupName);
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the header fields that were bound in initView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        // A single dispatcher keyed by view id serves the title bar, the header, the list rows and
        // the action-sheet buttons.
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_right:
                // Setting mFrom to true picks the society sheet and makes the share cases share
                // the group. The 0 position is not used on that path.
                mFrom = true; // 点击右上角的 说明是分享社群 为了区分分享
                showMoreDialog(0);
                break;
            case R.id.btn_add_society: // 申请加入社团
                // The status is read from the model at click time. Sending an apply does not
                // change that status here, so the button is disabled to stop repeat requests.
                int status = Integer.parseInt(mGroupProfileModel.getGroupModel().getGroupStatus());
                switch (status) {
                    case GroupModel.STATE_NOT_JION:
                        v.setEnabled(false); // 设置为不可点击
                        v.setBackgroundColor(getResources().getColor(R.color.green_three));
                        getPresenter().sendGroupApply();
                        break;
                    case GroupModel.STATE_APPLY:
                        // Returning here has the same effect as break, since nothing follows the
                        // switch.
                        return;
                    case GroupModel.STATE_JION: // 如果用户已经添加了 就进入群聊
                        IntentUtil.gotoChatActivity(this,mGroupProfileModel.getGroupModel().getThirdId(), 2);
                        break;
                }
                break;
            case R.id.tv_praise: // 动态中添加点赞
                // The tag holds the row's mDatas index as text, with no header offset.
                int position = Integer.parseInt(v.getTag().toString());
                // The count is toggled locally first so the row updates at once, then the feed id
                // is sent to the presenter.
                addPraise(position);

                // 提交服务器
                getPresenter().feedPraise(""+mDatas.get(position).getFeed().getId());
                break;
            case R.id.layout_cool_iv: // 社群点赞
                // Same pattern as feed praise: update the count and selection locally, then tell
                // the presenter.
                addCool();
                getPresenter().addSocietyCool();
                break;
            case R.id.layout_more: { // 每一个动态的点击事件
                mFrom = false; // 为false 说明是分享动态
                // Setting mFrom to false makes the share cases share this row's feed.
                int pos = Integer.parseInt(v.getTag().toString());
                showMoreDialog(pos);
                break;
            }
            case R.id.layout_remind: // 是否开启群推送 点击消息免打扰
                // 获取groupId
                String chatId = mGroupProfileModel.getGroupModel().getThirdId();
                // The chat SDK returns the ids of muted groups, and a null list is treated as
                // empty. The group's chat id is toggled in that list, the sheet's remind check is
                // updated, and the whole list is written back.
                List<String> list = EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled();
                if(list == null){
                    list = new ArrayList<>();
                }
                if(list.contains(chatId)){
                    showToast("取消屏蔽成功");
                    list.remove(chatId);
                    mDialog.setRemindSelect(false);
                }else{
                    showToast("屏蔽成功");
                    list.add(chatId);
                    mDialog.setRemindSelect(true);
                }

                // 提交数据
                EMChatManager.getInstance().getChatOptions().setGroupsOfNotificationDisabled(list);

                // The sheet closes after the mute state is written.
                mDialog.dismiss();
                break;
            case R.id.btn_share_wechat:
                // In feed mode the row index is read from the share button's tag, and the title,
                // text and image are taken from that row.
                if(!mFrom){ // 分享动态

                    int pos = Integer.parseInt(v.getTag().toString());
                    shareWeiXin(getShareTitle(pos),getShareContent(pos),getShareImg(pos),"feed",""+mDatas.get(pos).getFeed().getId());
                }else{
                    // Sharing the group uses the group name in the title, the keywords as text or
                    // a fixed slogan when they are empty, the group icon as image, and type
                    // "group" with the group id.
                    shareWeiXin("一键申请加入"+mGroupProfileModel.getGroupModel().getGroupName(), TextUtils.isEmpty(mGroupProfileModel.getGroupModel().getKeyWords())
                            ? "校友campus.example：找人神器，找到所有校友。"
                            : mGroupProfileModel.getGroupModel().getKeyWords() // 关键字
                            ,"http://img.campus.example/" + mGroupProfileModel.getGroupModel().getGroupIcon(),"group",""+mGroupProfileModel.getGroupModel().getId());// 分享社团
                }
                mDialog.dismiss();
                break;
            // Same choice between feed and group as the WeChat case, but it calls shareCircle.
            case R.id.btn_share_friend_circle:
                if(!mFrom){ // 分享动态
                    int pos = Integer.parseInt(v.getTag().toString());
                    shareCircle(getShareTitle(pos),getShareContent(pos),getShareImg(pos),"feed",""+mDatas.get(pos).getFeed().getId());
                }else{
                    shareCircle("一键申请加入"+mGroupProfileModel.getGroupModel().getGroupName(),TextUtils.isEmpty(mGroupProfileModel.getGroupModel().getKeyWords())
                            ? "校友campus.example：找人神器，找到所有校友。"
                            : mGroupProfileModel.getGroupModel().getKeyWords() // 关键字
                                ,"http://img.campus.example/" + mGroupProfileModel.getGroupModel().getGroupIcon(),"group",""+mGroupProfileModel.getGroupModel().getId());// 分享社团
                }
                mDialog.dismiss();
                break;
            case R.id.layout_report: // 举报
                // Reporting passes "society" as the kind and then closes the sheet.
                IntentUtil.gotoReportActivity(this,"society"); // 跳转到举报界面
                mDialog.dismiss();
                break;
        }

    }

    /**
     * A new sheet is built on each call. The society variant presets the remind check from whether
     * the chat id is in the muted list, treating null as false. Only the feed variant receives
     * this listener together with pos.
     */
    private void showMoreDialog(int pos){
        if(mFrom){ // 若是分享社群 显示屏蔽
            String chatId = mGroupProfileModel.getGroupModel().getThirdId();
                List<String> list = EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled();

            mDialog = new ActionSheetDialog(this)
                    .builder(ActionSheetDialog.ShowView.SOCIETY_DETAIL)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            mDialog.setRemindSelect(list == null
                    ? false
                    : list.contains(chatId));
            mDialog.setShareText(getString(R.string.share_society_text));
        }else{
            mDialog = new ActionSheetDialog(this)
                    .builder(ActionSheetDialog.ShowView.FEED_DETAIL)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            mDialog.setOnClickListener(this, pos);
            mDialog.setShareText(getString(R.string.share_feed_text));
        }
        mDialog.show();
    }

    /**
     * The praise flag and count are flipped together: a praised feed with 5 praises becomes
     * unpraised with 4, an unpraised one with 5 becomes praised with 6.
     */
    private void addPraise(int position) {
        // 操作ui 操作本地
        int changeCount = mDatas.get(position).getFeed().isPraise() ? -1 : 1;
        int praiseCount = mDatas.get(position).getFeed().getPraiseCount() + changeCount;
        mDatas.get(position).getFeed().setPraiseCount(praiseCount);

        mDatas.get(position).getFeed().setIsPraise(mDatas.get(position).getFeed().isPraise() ? false : true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    /**
     * The presenter reads this cursor when requesting the next page.
     */
    @Override
    public String getLastId() {
        return mLastId;
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public int getSize() {
        return mSize;
    }

    /**
     * The model is stored before initData, which reads it. The id of the last feed becomes the
     * cursor, and an empty feed list turns paging off at once.
     */
    @Override
    public void setGroupProfile(GroupProfileModel data) {
        // 列表需要自己设置
        mGroupProfileModel = data;

        // 动态列表
        if(!Utils.listIsEmpty(data.getGroupFeeds())){
            mLastId = ""+data.getGroupFeeds().get(data.getGroupFeeds().size() - 1).getFeed().getId(); // 设置lastid
        }else{
            setNullGroupFeedList();
        }

        initData();
    }

    @Override
    public void setGroupFeedList(List<FeedListModel> datas) {

        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();

        mRefreshLayout.setRefreshing(false);

        LogUtil.d("size:" + datas.size());

        if(datas.size() < mSize){ // 如果小于10条 视为没有更多
            setNullGroupFeedList();
        }else{
            mRefreshLayout.setOnLoadListener(this);
            mRefreshLayout.setLoading(false);
        }

        // 设置last id
        if(!datas.isEmpty()){
            // The cursor moves only when the page had items.
            mLastId = "" + datas.get(datas.size() - 1).getFeed().getId();
        }
    }

    @Override
    public void setNullGroupFeedList() {
        if(mRefreshLayout != null){
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }

    }

    @Override
    public void onLoad() {
        LogUtil.d("onload");
        getPresenter().getSocietyFeedList();
    }

    /**
     * 社团点赞
     */
    private void addCool() {

        // The count is parsed from the label and then changed: while selected it goes down,
        // otherwise up, and then selection flips. For example, "12" while selected becomes "11"
        // and unselected.
        if(mBtnCool.isSelected()){
            int coolCount = Integer.parseInt(mTvCoolCount.getText().toString().trim());
            coolCount--;
            mTvCoolCount.setText(coolCount+"");
        }else{
            int coolCount = Integer.parseInt(mTvCoolCount.getText().toString().trim());
            coolCount++;
            mTvCoolCount.setText(coolCount+"");
        }
        mBtnCool.setSelected(!mBtnCool.isSelected());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到动态详情
        if(mLvSocietyFeed.getHeaderViewsCount() != 0) {
            IntentUtil.gotoFeedOfThingDetailActivity(this,mDatas.get(position-1).getFeed().getId());
        }
    }

    /**
     * The title uses the feed's first tag name, or a generic title when there are no tags.
     */
    private String getShareTitle(int position){
        return Utils.listIsEmpty(mDatas.get(position).getTags())
                ? "关于校友观点，TA说"
                : "关于" + mDatas.get(position).getTags().get(0).getName() + "观点，TA说";
    }

    /**
     * Only IMAGE feeds have a share image: the first of the comma-separated image names with the
     * image host prefix. Every other type gives an empty string.
     */
    private String getShareImg(int position){
        String shareImg = "";
        if("IMAGE".equals(mDatas.get(position).getFeed().getType())){ // 是否为图片
            String[] img = mDatas.get(position).getFeed().getImg().split(",");
            shareImg = "http://img.campus.example/" + img[0];
        }
        return shareImg;
    }

    /**
     * An empty feed text is replaced by a fixed line that points the reader to the image.
     */
    private String getShareContent(int position){
        return Utils.isEmpty(mDatas.get(position).getFeed().getContent())
                ? "字不重要，看图"
                : mDatas.get(position).getFeed().getContent();
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(false);
    }
}
