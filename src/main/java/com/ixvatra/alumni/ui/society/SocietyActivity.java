/*
 * Shows all societies in a list, with pull-to-refresh, a filter screen that returns a query code,
 * and a name search. initData wires both adapters and asks the presenter for the first page. The
 * presenter reads the offsets, name and query code back from this view, then passes the result to
 * setSocietyList, which appends rows, or replaces them after a refresh, and moves the offset
 * forward. The search panel does no network call: on each text change it filters the rows already
 * in mDatas into mSearchDatas.
 */
package com.ixvatra.alumni.ui.society;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.model.SocietyListModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.SocietyAdapter;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.RefreshLayout;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SocietyActivity extends ActivityView<ISociety,SocietyPresenter> implements ISociety, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener, TextWatcher {
    @Bind(R.id.lv_society)
    ListView mLvSociety;
    @Bind(R.id.layout_refresh)
    RefreshLayout mLayoutRefresh;
    private TitleBar mTitleBar;
    private SocietyAdapter mAdapter;
    private List<GroupModel> mDatas = new ArrayList<>();
    /**
     * Offset of the next page to request; starts at 0, is advanced by setSocietyList and is reset
     * by onRefresh.
     */
    private int mLimitStart;
    /**
     * Used as a page size, not an end index: 1000 for the first load and after any refresh.
     */
    private int mLimitEnd = 1000;
    /**
     * Set by onRefresh so the next setSocietyList clears the old rows before adding new ones. If
     * that request fails the flag stays set, so the next successful result still replaces the
     * list.
     */
    private boolean mRefreshFlag;
    @Bind(R.id.layout_original)
    LinearLayout mLayoutOriginal;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;

    /**
     * Sent as the name filter with each list request; in this class it is only assigned by the
     * cancel button, so it is null until then.
     */
    private String mName;
    /**
     * Null until the filter screen returns; it is passed back to that screen and sent with every
     * list request.
     */
    private String mQueryCode;
    private SocietyAdapter mSearchAdapter;
    /**
     * Holds the same GroupModel objects as mDatas, narrowed by the search text.
     */
    private List<GroupModel> mSearchDatas = new ArrayList<>();
    @Bind(R.id.lv_search)
    ListView mLvSearch;

    @Override
    protected SocietyPresenter createPresenter(ISociety view) {
        return new SocietyPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society);
        // Set before initView, because initView ends with the first list request.
        getPresenter().setContext(this);
        initView();
    }
    private void initView(){
        // Has to come before the listener calls below, because every @Bind field is null until
        // this runs.
        ButterKnife.bind(this);
        initTitle();
        mBtnCancel.setOnClickListener(this);
        mEtSearch.addTextChangedListener(this);
        mLvSociety.setOnItemClickListener(this);
        mLvSearch.setOnItemClickListener(this);
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadListener(this);
        // Scales the refresh spinner and sets where its drag ends, 200 pixels from the top.
        mLayoutRefresh.setProgressViewEndTarget(true,200);
        initData();
    }
    private void initTitle(){
        mTitleBar = new TitleBar(this);
        mTitleBar.init(R.drawable.icon_titlebar_back,null,getString(R.string.all_society));
        mTitleBar.setOnClickLeftListener(this);
        // Filter and search button clicks also come back to onClick, where they are told apart by
        // the ids btn_filter and btn_search.
        mTitleBar.setBtnFilterVisible(this);
        mTitleBar.setBtnSearchVisible(this);
    }
    private void initData(){
        // Each adapter wraps its list object directly, so later changes to mDatas or mSearchDatas
        // show up once notifyDataSetChanged is called.
        mAdapter = new SocietyAdapter(this,mDatas);
        mLvSociety.setAdapter(mAdapter);
        mSearchAdapter = new SocietyAdapter(this,mSearchDatas);
        mLvSearch.setAdapter(mSearchAdapter);
        // With start 0 and page size 1000, this first request asks for 0 to 1000.
        getPresenter().getSocietyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, so any callback that arrives later must not use them without a
        // check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is an index into the list behind the clicked ListView; search positions do
        // not match positions in mDatas.
        if(parent == mLvSociety){
            IntentUtil.gotoSocietyProfileActivity(this,mDatas.get(position).getGroupName(),mDatas.get(position).getId());
        }else if(parent == mLvSearch){
            IntentUtil.gotoSocietyProfileActivity(this,mSearchDatas.get(position).getGroupName(),mSearchDatas.get(position).getId());
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at 0 with the first load's page size, as loading more is not supported.
        // The old rows stay until the new page arrives.
        mLimitStart = 0;
        mLimitEnd = 1000;
        mRefreshFlag = true;
        getPresenter().getSocietyList();
    }

    @Override
    public void onLoad() {
        // Stops both indicators and removes the load listener. Nothing registers it again, so
        // reaching the end of the list later does not call this method again.
        if(mLayoutRefresh!=null){
            mLayoutRefresh.setRefreshing(false);
            mLayoutRefresh.setLoading(false);
            mLayoutRefresh.setOnLoadListener(null);
        }
        ToastUtil.show("没有更多数据");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_cancel:
                mName = "";
                // Clearing the text fires onTextChanged, which empties the search list and
                // refreshes its adapter.
                mEtSearch.setText("");
                mSearchDatas.clear();
                mLayoutOriginal.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                Utils.closeSoftInputKeyboard(this);
                break;
            case R.id.btn_filter:
                // The chosen code comes back through onActivityResult.
                IntentUtil.gotoSocietyFilterActivity(this, mQueryCode);
                break;
            case R.id.btn_search:
                // Only swaps the panels; the filtering itself happens in onTextChanged as the user
                // types.
                mLayoutOriginal.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setSocietyList(SocietyListModel datas) {
        if(mRefreshFlag){
            mDatas.clear();
            mRefreshFlag = false;
        }
        // Without a preceding refresh the rows are appended to the ones already loaded.
        mDatas.addAll(datas.getGroupList());
        mAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner that onRefresh or a user pull started.
        mLayoutRefresh.setRefreshing(false);
        // Advances the start by one page. After a refresh, start goes 0 → 1000.
        mLimitStart += mLimitEnd;
    }

    @Override
    public int getLimitStart() {
        return mLimitStart;
    }

    @Override
    public int getLimitEnd() {
        // Reports start plus page size, e.g. start 10 and size 10 give 20. The first load and every
        // refresh ask for 0 to 1000.
        return mLimitStart+mLimitEnd;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getQueryCode() {
        return mQueryCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 5 is handled. The new query code takes effect
        // through onRefresh, which reloads from offset 0 and replaces the list.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 5:
                    mQueryCode = data.getStringExtra("filter");
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-sensitive substring test on loaded rows only; for example "Art"
        // matches "Art Club" but not "art club". Empty or whitespace-only text leaves the search
        // list empty.
        String str = s.toString().trim();
        mSearchDatas.clear();
        if(str.length()>0){
            for(GroupModel item : mDatas){
                if(item.getGroupName().contains(str)){
                    mSearchDatas.add(item);
                }
            }
        }
        // Called even when nothing matched, so an emptied list is redrawn.
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
