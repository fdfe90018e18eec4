/*
 * Screen showing a paged list of AuthorModel entries fetched through PraiseListPresenter. initView
 * binds the views, attaches an adapter over mDatas and requests the first page. Each later page is
 * requested by the refresh layout's load callback. The presenter reads the request window from
 * mLimitStart and mLimitEnd. setPraiseList appends each page and advances mLimitStart. A short
 * page or a no-data result detaches the load listener, which ends paging. Back, portrait and
 * add-friend clicks all arrive in one onClick.
 */
package com.ixvatra.alumni.ui.me.praise;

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

public class PraiseListActivity extends ActivityView<IPraiseList, PraiseListPresenter>
        implements IPraiseList, RefreshLayout.OnLoadListener, View.OnClickListener {

    @Bind(R.id.lv_cool) ListView mLvPraise;
    @Bind(R.id.layout_refresh) RefreshLayout mLayoutRefresh;

    private CoolListAdapter mAdapter;
    /**
     * The adapter shares this list, so rows appended here appear after notifyDataSetChanged, and
     * the row positions in click tags index into it.
     */
    private List<AuthorModel> mDatas = new ArrayList<>();

    private int mLimitStart;
    /**
     * Page size rather than an end index: getLimitEnd adds it to mLimitStart.
     */
    private int mLimitEnd = 10;

    private TitleBar mTitleBar;

    @Override
    protected PraiseListPresenter createPresenter(IPraiseList view) {
        return new PraiseListPresenter();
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
        // Nothing in this class re-registers the listener after setPraiseList or
        // setNullCommentList removes it, so paging cannot resume on this screen.
        mLayoutRefresh.setOnLoadListener(this);

        // 敬酒列表适配器
        mAdapter = new CoolListAdapter(this, mDatas);
        // onClick expects the adapter to put the row position as numeric text in the tag of each
        // portrait and add view.
        mAdapter.setOnClickListener(this);
        mLvPraise.setAdapter(mAdapter);

        // 获取敬酒列表
        getPresenter().getPraiseList();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back, null, "这些朋友给你的内容敬酒");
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
                // Integer.parseInt throws if the tag is not numeric text.
                int portraitPos = Integer.parseInt(v.getTag().toString());
                IntentUtil.gotoProfileActivity(PraiseListActivity.this, mDatas.get(portraitPos).getUid());
                break;
            case R.id.btn_add:
                final int position = Integer.parseInt(v.getTag().toString());
                Utils.showNormalDialog(this,
                        "确定向" + mDatas.get(position).getName() + "发送好友申请吗？",
                        new OnBtnLeftClickL() { // 左边按钮点击事件
                            @Override
                            public void onBtnLeftClick() {
                                // The button is disabled and its icon swapped before the request
                                // is sent, so repeated taps cannot send a second application.
                                v.setEnabled(false);
                                ((ImageView)v).setImageResource(R.drawable.icon_add_friend_p);
                                getPresenter().sendFriendApply(AlumniApplication.getInstance().getProfileModel().getUid(), mDatas.get(position).getUid());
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
        // With a page size of 10, this returns 10 for the first request and 20 after one page has
        // been applied.
        return mLimitStart+mLimitEnd;
    }

    @Override
    public void setPraiseList(List<AuthorModel> datas) {
        // A page shorter than the page size is treated as the last one. An empty page also lands
        // here: it adds nothing but still detaches the listener.
        if (datas.size() < mLimitEnd)
            mLayoutRefresh.setOnLoadListener(null);
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mLayoutRefresh.setLoading(false);
        // The start advances by the full page size even after a short page, e.g. from 0 to 10
        // after 7 rows.
        mLimitStart += mLimitEnd;
    }

    @Override
    public void setNullCommentList() {
        mLayoutRefresh.setRefreshing(false);
        mLayoutRefresh.setLoading(false);
        mLayoutRefresh.setOnLoadListener(null);
    }

    @Override
    public void onLoad() {
        getPresenter().getPraiseList();
    }

}
