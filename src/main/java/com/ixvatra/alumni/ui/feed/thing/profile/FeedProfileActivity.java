/*
 * Shows one feed post with its comments and praisers, and lets the user praise, comment, reply,
 * share, report or delete. onCreate inflates a list header, binds its views with ButterKnife and
 * asks the presenter for the feed; the presenter calls back setFeedDetail, which fills the header
 * through initData and seeds the comment list. The presenter can read its request inputs back
 * through getters such as getFeedId, getLastId, getFeedComment, getReplyUser and getSize, so
 * mLastId and mReplyUser are state shared between clicks and presenter calls. mFrom and commentId
 * record whether the action sheet targets the feed or one comment, and showAlert reads them later
 * to choose which delete to request.
 */
package com.ixvatra.alumni.ui.feed.thing.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.events.RefreshFeedListEvent;
import com.ixvatra.alumni.events.RefreshMeFeedEvent;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FeedCommentListModel;
import com.ixvatra.alumni.model.FeedDetailModel;
import com.ixvatra.alumni.model.FeedPhotoModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.CommentAdapter;
import com.ixvatra.alumni.ui.adapter.FeedPhotoAdapter;
import com.ixvatra.alumni.ui.adapter.PraiseAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.TimeFormat;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for its presenter and as the one listener for clicks, paging loads, list and
 * grid taps and pull-to-refresh, so the handlers below branch on view id or on the parent view.
 */
public class FeedProfileActivity extends ActivityView<IFeedProfileView, FeedProfilePresenter> implements IFeedProfileView,
        View.OnClickListener, RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the launching intent's feedId extra; 0 when the extra is absent, and handed out as
     * a string.
     */
    private int mFeedId;
    private EditText mEtComment;
    private TextView mBtnComment;
    private ListView mLvComment;
    /**
     * Paging cursor: the id of the last comment loaded. Stays null until a page with comments
     * arrives, and is reset to an empty string after a new comment is sent.
     */
    private String mLastId;
    private String mFeedCommentStr;
    /**
     * These views live in the list header, not the activity layout, and are filled by binding
     * against mHeadView.
     */
    @Bind(R.id.iv_portrait) SimpleDraweeView mIvProtrait;
    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.tv_time) TextView mTvTime;
    @Bind(R.id.person_tag) TagTextView mTagPerson;
    @Bind(R.id.tv_content) TextView mTvContent;
    @Bind(R.id.gv_photo) NoneScrollGridView mGvPhoto;
    @Bind(R.id.iv_tag) ImageView mIvTag;
    @Bind(R.id.feed_tag) TagTextView mTagFeed;
    @Bind(R.id.tv_praise) TextView mTvPropose;
    @Bind(R.id.gv_praise) GridView mGvPraise;
    @Bind(R.id.btn_praise_more) ImageView mBtnPraiseMore;
    @Bind(R.id.layout_society) LinearLayout mLayoutSociety;
    @Bind(R.id.feed_society_tag) TagTextView mTagSociety;

    private View mHeadView;
    private List<FeedCommentListModel> mCommentDatas = new ArrayList<>();
    private List<AuthorModel> mPraiseDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    private PraiseAdapter mPraiseAdapter;
    private FeedDetailModel mFeedModel;
    private String mUid;
    /**
     * Uid of the comment author being replied to; an empty value means a plain comment, which is
     * how the send button picks between the two presenter calls.
     */
    private String mReplyUser;
    /**
     * Page size; a first page shorter than this turns off load-more.
     */
    private int mSize = 10;
    /**
     * True when the action sheet was opened from the title bar for the feed itself, false when
     * opened from one of the user's own comments.
     */
    private boolean mFrom;
    /**
     * Id of the comment picked for deletion, set before the sheet opens and read on confirm and on
     * success.
     */
    private int commentId;
    private RefreshLayout mRefreshLayout;
    private TitleBar mTitleBar;
    private ActionSheetDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        // Inflated with no parent so it can be added to the list later; it must exist before
        // initView binds views into it.
        mHeadView = getLayoutInflater().inflate(R.layout.layout_feed_detail_list_header, null);
        initView();
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, R.drawable.icon_titlebar_more, getString(R.string.detail));
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    private void initView() {

        // The current uid comes from the in-memory profile when present, else from the stored
        // profile manager; several click handlers repeat the same fallback.
        mUid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(this).getUid();

        // Binding targets mHeadView, so every @Bind field must be inside the header; the input
        // box, list and refresh layout sit in the activity layout and are found with findViewById
        // instead.
        ButterKnife.bind(this, mHeadView);

        if (getIntent() != null) {
            mFeedId = getIntent().getIntExtra("feedId", 0);
        }

        mEtComment = (EditText) findViewById(R.id.et_comment);
        mBtnComment = (TextView) findViewById(R.id.btn_comment);
        mLvComment = (ListView) findViewById(R.id.listview);

        mHeadView.setOnClickListener(this);

        mIvProtrait.setOnClickListener(this);
        mTvPropose.setOnClickListener(this);
        mBtnComment.setOnClickListener(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.srl_swipe_refresh);
        mRefreshLayout.setProgressViewEndTarget(false, 0);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);

        // Added before setAdapter, as older platform versions require; passing false makes the
        // header unselectable, so list item clicks are not delivered for it.
        mLvComment.addHeaderView(mHeadView, null, false);

        mBtnPraiseMore.setOnClickListener(this);

        mAdapter = new CommentAdapter(this, mCommentDatas);
        // The adapter routes taps on views inside a row to this activity's onClick, which reads
        // the view tag as an index into mCommentDatas.
        mAdapter.setOnClickListener(this);

        mLvComment.setAdapter(mAdapter);
        mLvComment.setOnItemClickListener(this);

        // Starts the first load; the views are filled only when the presenter calls setFeedDetail.
        getPresenter().getFeedDetail();
    }

    /**
     * Fills the header from mFeedModel and seeds the comment list, so it must only run after
     * setFeedDetail has stored the model. Comments are appended to mCommentDatas, the same list
     * the adapter holds.
     */
    private void initData() {
        // The head picture is stored as a path and joined onto a fixed image host before loading.
        mIvProtrait.setImageURI(Uri.parse("http://img.campus.example/" + mFeedModel.getAuthor().getHeadPic()));
        mTvName.setText(mFeedModel.getAuthor().getName());
        mTvTime.setText(new TimeFormat(this, mFeedModel.getFeed().getCreateTime()).getTime());
        mTagPerson.addList(mFeedModel.getAuthor().getPropetiesCommon());
        mTvContent.setText(mFeedModel.getFeed().getContent());
        mTagFeed.setTagViewChange(true);
        mTagFeed.setTagViewBackground(getResources().getColor(R.color.transparent));
        mTagFeed.setTagViewTextColor(getResources().getColor(R.color.gray_four));
        mTagFeed.addList(mFeedModel.getTags());
        // The count is shown as text and later parsed back by addPraise, so it must stay a plain
        // integer string.
        mTvPropose.setText(mFeedModel.getFeed().getPraiseCount() + "");
        mTvPropose.setSelected(mFeedModel.getFeed().isPraise());

        // The society row is only made visible when the feed has groups; otherwise it keeps its
        // layout visibility.
        if (!Utils.listIsEmpty(mFeedModel.getGroupModels())) {
            mLayoutSociety.setVisibility(View.VISIBLE);
            mTagSociety.setTagViewChange(true);
            mTagSociety.setTagViewBackground(getResources().getColor(R.color.transparent));
            mTagSociety.setTagViewTextColor(getResources().getColor(R.color.gray_four));
            mTagSociety.addGroupList(mFeedModel.getGroupModels());
        }

        mCommentDatas.addAll(mFeedModel.getCommentListItems());
        mAdapter.notifyDataSetChanged();

        // When the first page has comments, the id of its last one becomes the cursor; with none,
        // mLastId keeps its earlier value.
        if (mFeedModel.getCommentListItems().size() != 0) {
            mLastId = mFeedModel.getCommentListItems().get(mFeedModel.getCommentListItems().size() - 1).getComment().getId() + "";
        }

        // Thumbnails and big images are parallel comma-separated lists; "a.jpg,b.jpg" splits into
        // two pieces and so two grid cells, and pieces that Utils.isEmpty rejects are left out.
        String[] imgs = mFeedModel.getFeed().getImg().split(",");
        final String[] bigImgs = mFeedModel.getFeed().getBigImg().split(",");
        final ArrayList<FeedPhotoModel> photoList = new ArrayList<>();
        for (String imgStr : imgs) {
            if (!Utils.isEmpty(imgStr)) {
                FeedPhotoModel photoModel = new FeedPhotoModel();
                photoModel.setUrl(imgStr);
                photoList.add(photoModel);
            }
        }

        if (photoList.size() > 0) {
            FeedPhotoAdapter photoAdapter = new FeedPhotoAdapter(getLayoutInflater(), photoList);
            mGvPhoto.setAdapter(photoAdapter);
            mGvPhoto.setVisibility(View.VISIBLE);
            // Sizes the grid from the number of cells rather than letting it scroll inside the
            // list.
            NoneScrollGridView.setGridViewWidthBasedOnChildren(mGvPhoto, photoList.size());
            photoAdapter.notifyDataSetChanged();
            // The tapped grid position is passed as the start index into the big-image list, which
            // skips empty pieces as the grid does.
            mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rebuilt on each tap from the captured bigImgs array; this local hides the
                    // outer thumbnail list of the same name.
                    ArrayList<String> photoList = new ArrayList<String>();
                    for (String str : bigImgs) {
                        if (!Utils.isEmpty(str)) {
                            photoList.add(str);
                        }
                    }
                    IntentUtil.gotoFeedImageDetailActivity(FeedProfileActivity.this, position, photoList);
                }
            });
        }

        initPraiseLayout();
    }

    /**
     * Uses the model's praise list itself as mPraiseDatas, so later edits in addPraise change that
     * list too. The more button appears only with more than four praisers; with four or fewer it
     * keeps its layout visibility.
     */
    private void initPraiseLayout() {
        mPraiseDatas = mFeedModel.getPraisePeoples();
        if (mPraiseDatas.size() > 4) {
            mBtnPraiseMore.setVisibility(View.VISIBLE);
        }
        mPraiseAdapter = new PraiseAdapter(this, mPraiseDatas);
        mGvPraise.setAdapter(mPraiseAdapter);
        mGvPraise.setOnItemClickListener(this);
    }

    @Override
    protected FeedProfilePresenter createPresenter(IFeedProfileView view) {
        return new FeedProfilePresenter();
    }

    @Override
    public void onClick(View v) {
        // One handler for the title bar, header, comment rows and action sheet buttons, dispatched
        // by view id; the share, report and delete cases dismiss mDialog, so they rely on
        // showMoreDialog having built it.
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_right:
                mFrom = true;
                showMoreDialog();
                break;
            case R.id.btn_comment:
                // Trimmed before the check, so input made only of whitespace counts as empty and
                // only shows a toast.
                mFeedCommentStr = mEtComment.getText().toString().trim();
                if (!Utils.isEmpty(mFeedCommentStr)) {
                    Utils.closeSoftInputKeyboard(FeedProfileActivity.this);
                    // With no reply target the text goes out as a plain comment; after another
                    // user's comment was tapped it goes out as a reply to mReplyUser.
                    if (Utils.isEmpty(mReplyUser)) {
                        getPresenter().sendFeedComment();
                    } else {
                        getPresenter().sendFeedCommentReply();
                    }
                } else {
                    ToastUtil.show("请输入评论内容");
                }

                break;
            case R.id.iv_portrait:
                String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(this).getUid();
                // The portrait opens the user's own settings when the user sent the feed, and the
                // author's profile otherwise.
                if (mFeedModel.getFeed().getSendId().equals(uid)) {
                    IntentUtil.gotoPersonSettingActivity(FeedProfileActivity.this);
                } else {
                    IntentUtil.gotoProfileActivity(FeedProfileActivity.this, mFeedModel.getAuthor().getUid());
                }
                break;
            case R.id.tv_praise:
                // Users can't praise their own feed. Otherwise the local state flips first through
                // addPraise and the request is sent after, so the screen changes without waiting
                // for a reply.
                if (!mUid.equals(mFeedModel.getAuthor().getUid())) {
                    addPraise();
                    getPresenter().feedPraise();
                } else {
                    ToastUtil.show("不能给自己敬酒");
                }
                break;
            case R.id.iv_comment_portrait:
                // The tapped row's index is carried in the view tag as text.
                int position = Integer.parseInt(v.getTag().toString());
                String myUid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(this).getUid();
                if (mCommentDatas.get(position).getAuthor().getUid().equals(myUid)) {
                    IntentUtil.gotoPersonSettingActivity(this);
                } else {
                    IntentUtil.gotoProfileActivity(this, mCommentDatas.get(position).getAuthor().getUid());
                }
                break;
            case R.id.tv_item_praise:
                int index = Integer.parseInt(v.getTag().toString());
                // The author's uid is made a string before comparing; as with the feed, the row's
                // praise flips locally before the request is sent.
                if (!mUid.equals(mCommentDatas.get(index).getAuthor().getUid() + "")) {
                    addCommentPraise(index);
                    getPresenter().feedCommentPraise(mCommentDatas.get(index).getComment().getId() + "");
                } else {
                    ToastUtil.show("不能给自己敬酒");
                }
                break;
            // Tapping the top area drops any reply target and clears the input.
            case R.id.layout_feed_top:
                cleanEdit();
                break;
            case R.id.btn_praise_more:
                IntentUtil.gotoFeedPraiseListActivity(this, "" + mFeedId);
                break;
            case R.id.btn_share_wechat:
                // Shares pass the feed id with the type "feed"; the sheet is dismissed once the
                // share starts.
                shareWeiXin(getShareTitle(), getShareContent(), getShareImg(), "feed", mFeedModel.getFeed().getId() + "");
                mDialog.dismiss();
                break;
            case R.id.btn_share_friend_circle:
                shareCircle(getShareTitle(), getShareContent(), getShareImg(), "feed", mFeedModel.getFeed().getId() + "");
                mDialog.dismiss();
                break;
            case R.id.layout_report:
                IntentUtil.gotoReportActivity(FeedProfileActivity.this, "feed");
                mDialog.dismiss();
                break;
            // Delete asks for confirmation first; the choice between deleting the feed and
            // deleting a comment is made there from mFrom.
            case R.id.layout_delete:
                showAlert();
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        // Load-more delegates to the presenter, which can read the cursor through getLastId and
        // the page size through getSize.
        getPresenter().getFeedCommentList();
    }

    /**
     * Picks the sheet from mFrom and ownership: a comment-delete sheet for a comment, else the
     * owner's feed sheet when the current user sent the feed, else the plain feed sheet. Only the
     * two feed sheets get share text. Each call builds a new dialog and replaces mDialog.
     */
    private void showMoreDialog() {

        String uid = AlumniApplication.getInstance().getProfileModel() != null ? AlumniApplication.getInstance().getProfileModel().getUid() : UserProfileManage.getInstance(this).getUid();
        if (!mFrom) {
            mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.FEED_COMMENT_DELETE).setCancelable(true).setCanceledOnTouchOutside(true);
        } else {
            if (mFeedModel.getFeed().getSendId().equals(uid)) {
                mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.FEED_DETAIL_ME).setCancelable(true).setCanceledOnTouchOutside(true);
                mDialog.setShareText(getString(R.string.share_feed_text));
            } else {
                mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.FEED_DETAIL).setCancelable(true).setCanceledOnTouchOutside(true);
                mDialog.setShareText(getString(R.string.share_feed_text));
            }
        }
        mDialog.show();
    }

    @Override
    public String getFeedId() {
        // An intent with no feedId extra gives "0".
        return mFeedId + "";
    }

    @Override
    public String getLastId() {
        return mLastId;
    }

    @Override
    public String getFeedComment() {
        // The trimmed text captured when send was pressed, not what the box holds now.
        return mFeedCommentStr;
    }

    @Override
    public String getReplyUser() {
        return mReplyUser;
    }

    @Override
    public int getSize() {
        return mSize;
    }

    /**
     * Called once the feed is gone: posts two refresh events for their subscribers, then closes
     * this screen.
     */
    @Override
    public void deleteFeed() {
        EventBus.getDefault().post(new RefreshFeedListEvent());
        EventBus.getDefault().post(new RefreshMeFeedEvent());
        finish();
    }

    /**
     * Stores the model before initData reads it. A first page shorter than mSize means no more
     * pages, so the load listener is removed; with mSize 10, a feed with 7 comments never triggers
     * onLoad.
     */
    @Override
    public void setFeedDetail(FeedDetailModel feedDetail) {
        mFeedModel = feedDetail;

        if (mFeedModel.getCommentListItems().size() < mSize) {
            mRefreshLayout.setOnLoadListener(null);
        }
        initData();
    }

    /**
     * After a send succeeds the list is rebuilt from scratch: local comments are cleared, the
     * cursor is reset, and the first page is fetched again, so the new comment appears once that
     * page arrives.
     */
    @Override
    public void setFeedComment() {
        cleanEdit();
        mCommentDatas.clear();
        mLastId = "";
        getPresenter().getFeedCommentList();
    }

    /**
     * Appends one page and moves the cursor to its last comment's id; datas must not be empty,
     * since its last element is read.
     */
    @Override
    public void setFeedCommentList(List<FeedCommentListModel> datas) {
        mLastId = datas.get(datas.size() - 1).getComment().getId() + "";
        mCommentDatas.addAll(datas);
        mRefreshLayout.setLoading(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the user's own praise locally, taking the button's selected state as the current
     * truth. If selected, it removes the first entry with the user's uid and lowers the count;
     * otherwise it puts a new entry with the user's icon at the front and raises the count. For a
     * count of 12, praising shows 13 and undoing shows 12 again. The flag flips last.
     */
    private void addPraise() {
        if (mTvPropose.isSelected()) {
            for (AuthorModel item : mPraiseDatas) {
                if (mUid.equals(item.getUid())) {
                    // Breaking right after the removal stops the for-each loop from going on over
                    // a list it has changed.
                    mPraiseDatas.remove(item);
                    break;
                }
            }
            int count = Integer.parseInt(mTvPropose.getText().toString().trim()) - 1;
            mTvPropose.setText(count + "");
        } else {
            AuthorModel authorModel = new AuthorModel();
            authorModel.setUid(mUid);
            authorModel.setHeadPic(UserManage.getInstance(FeedProfileActivity.this).getStudentIcon());

            mPraiseDatas.add(0, authorModel);
            int count = Integer.parseInt(mTvPropose.getText().toString().trim()) + 1;
            mTvPropose.setText(count + "");
        }

        // Unlike initPraiseLayout, this also hides the more button, with INVISIBLE so it keeps its
        // space, once the list drops to four or fewer.
        if (mPraiseDatas.size() > 4) {
            mBtnPraiseMore.setVisibility(View.VISIBLE);
        } else {
            mBtnPraiseMore.setVisibility(View.INVISIBLE);
        }

        mPraiseAdapter.notifyDataSetChanged();
        mTvPropose.setSelected(!mTvPropose.isSelected());
    }

    /**
     * Flips one comment's praise flag and moves its count by one in the same direction; a praised
     * comment at 5 becomes unpraised at 4. The model is changed in place and the list redrawn.
     */
    private void addCommentPraise(int position) {
        int delta;
        if (mCommentDatas.get(position).getComment().isPraise()) {
            delta = -1;
        } else {
            delta = 1;
        }

        int praiseCount = mCommentDatas.get(position).getComment().getPraiseCount() + delta;
        mCommentDatas.get(position).getComment().setPraiseCount(praiseCount);
        mCommentDatas.get(position).getComment().setIsPraise(!mCommentDatas.get(position).getComment().isPraise());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both spinners and removes the load listener so no more pages are requested; nothing
     * happens if the refresh layout was never set.
     */
    @Override
    public void setNullCommentList() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            mRefreshLayout.setOnLoadListener(null);
        }
    }

    /**
     * Finds the row whose id matches commentId and removes it from the list the adapter shares,
     * then redraws.
     */
    @Override
    public void deleteCommentSuccess() {
        int position = 0;
        for (int i = 0; i < mCommentDatas.size(); i++) {
            if (mCommentDatas.get(i).getComment().getId() == commentId) {
                position = i;
                break;
            }
        }

        mCommentDatas.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The positive button carries the cancel label and does nothing, while the negative button
     * confirms. On confirm, mFrom picks between deleting the feed by its id and deleting the
     * comment saved in commentId.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确认删除");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mFrom) {
                    getPresenter().deleteFeed(mFeedModel.getFeed().getId());
                } else {
                    getPresenter().deleteFeedComment(commentId);
                }

            }
        });
        builder.show();
    }

    /**
     * Taps come from two sources, told apart by parent: rows of the comment list and cells of the
     * praise grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mLvComment) {
            // The list has a header view, so comment rows are offset by one
            if (mUid.equals(mCommentDatas.get(position - 1).getAuthor().getUid())) {
                // Tapping one's own comment prepares a comment delete: mFrom and commentId are set
                // before the sheet is built.
                mFrom = false;
                commentId = mCommentDatas.get(position - 1).getComment().getId();
                showMoreDialog();
            } else {
                // Tapping someone else's comment makes them the reply target; the box is cleared,
                // its hint names them, and the next send goes out as a reply.
                mReplyUser = mCommentDatas.get(position - 1).getAuthor().getUid();
                mEtComment.requestFocus();
                mEtComment.setText("");
                mEtComment.setHint("回复" + mCommentDatas.get(position - 1).getAuthor().getName() + ":");
                Utils.openSoftInputKeyboard(this);
            }
        } else if (parent == mGvPraise) {
            // The grid has no header, so position indexes mPraiseDatas directly.
            if (mUid.equals(mPraiseDatas.get(position).getUid())) {
                IntentUtil.gotoPersonSettingActivity(this);
            } else {
                IntentUtil.gotoProfileActivity(this, mPraiseDatas.get(position).getUid());
            }
        }
    }

    /**
     * Returns the input to plain comment mode; clearing mReplyUser is what makes the next send a
     * plain comment.
     */
    private void cleanEdit() {
        mReplyUser = "";
        Utils.closeSoftInputKeyboard(this);
        mEtComment.setText("");
        mEtComment.setHint("您老人家说两句呗");
    }

    /**
     * Touches that reach the activity itself, not taken by a child view, drop reply mode while
     * anything holds focus; the event still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (FeedProfileActivity.this.getCurrentFocus() != null) {
            cleanEdit();
        }
        return super.onTouchEvent(event);
    }

    private String getShareTitle() {
        // Uses the first tag's name when the feed has tags, otherwise a fixed title.
        return Utils.listIsEmpty(mFeedModel.getTags()) ? "关于校友观点，TA说" : "关于" + mFeedModel.getTags().get(0).getName() + "观点，TA说";
    }

    private String getShareContent() {
        // Falls back to fixed text when the feed has no words, such as a post with only pictures.
        return Utils.isEmpty(mFeedModel.getFeed().getContent()) ? "字不重要，看图" : mFeedModel.getFeed().getContent();
    }

    private String getShareImg() {
        String shareImg = "";
        // Only IMAGE feeds share a picture, the first thumbnail path joined onto the image host;
        // other types share an empty string.
        if ("IMAGE".equals(mFeedModel.getFeed().getType())) {
            String[] img = mFeedModel.getFeed().getImg().split(",");
            shareImg = "http://img.campus.example/" + img[0];
        }
        return shareImg;
    }

    /**
     * Pull-to-refresh only stops the spinner; nothing is reloaded.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(false);
    }
}
