/*
 * Lets the user pick one society tag and returns that tag's code to the caller as the "filter"
 * extra. On creation it reads the incoming filter and shows a list that holds only a leading entry
 * with an empty code. It then asks the presenter to fetch the tags, which arrive through
 * setSocietyTagList, are appended, and have the incoming filter marked as selected again. A tap
 * clears every selection, marks the tapped code and stores it in mFilter. The right title button
 * returns mFilter with RESULT_OK, while the left one closes without setting a result.
 */
package com.ixvatra.alumni.ui.society.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.TagListAdapter;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SocietyFilterActivity
		extends
		ActivityView<ISocietyFilter, SocietyFilterPresenter> implements ISocietyFilter, View.OnClickListener, AdapterView.OnItemClickListener {
	@Bind(R.id.lv_tag)
	ListView mLvTag;
	private TitleBar mTitleBar;
	private TagListAdapter mAdapter;
	/**
	 * The adapter shows this list directly, so positions in onItemClick index it, and index 0
	 * holds the empty-code entry added in initData.
	 */
	private List<TagItemModle> mAllTagDatas = new ArrayList<TagItemModle>();
	private String mFilter;

	@Override
	protected SocietyFilterPresenter createPresenter(ISocietyFilter view) {
		return new SocietyFilterPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_society_filter);
		initView();
	}

	private void initView() {
		if(getIntent() != null){
			mFilter = getIntent().getStringExtra("filter");
			// An extra that Utils.isEmpty reports as empty becomes an empty string, which matches
			// the leading entry's code.
			if(Utils.isEmpty(mFilter)){
				mFilter = "";
			}
		}
		initTitle();
		// Must run before mLvTag is used below, because the field stays null until it is bound.
		ButterKnife.bind(this);
		mLvTag.setOnItemClickListener(this);
		initData();
	}
	private void initData(){
		TagItemModle item = new TagItemModle();
		item.setName("全部");
		item.setCode("");
		mAllTagDatas.add(item);
		mAdapter = new TagListAdapter(this,mAllTagDatas);
		mLvTag.setAdapter(mAdapter);
		// 获取标签列表
		getPresenter().getSocietyTagList();
	}
	private void initTitle() {
		mTitleBar = new TitleBar(this);
		mTitleBar.init(R.drawable.icon_title_delete,R.drawable.icon_titlebar_complete,getString(R.string.set_your_tag));
		mTitleBar.setOnClickLeftListener(this);
		mTitleBar.setOnClickRightListener(this);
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
				onBackPressed();
				break;
			case R.id.layout_right:
				Intent intent = new Intent();
				intent.putExtra("filter", mFilter);
				setResult(RESULT_OK,intent);
				onBackPressed();
				break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.layout_no_anim, R.anim.layout_out);
	}
	private void resetTag(){
		for(TagItemModle modle : mAllTagDatas){
			modle.setSelect(false);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clearing first keeps at most one code selected. For example, tapping index 0 marks the
		// empty-code entry and sets mFilter to "".
		resetTag();
		String tagCode = mAllTagDatas.get(position).getCode();
		setSelectItem(tagCode);
		
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void setSocietyTagList(List<TagItemModle> datas) {
		mAllTagDatas.addAll(datas);
		// The incoming filter's tag may only be present now, so it is marked again. If no code
		// matches, nothing is marked and mFilter keeps its value.
		setSelectItem(mFilter);
		mAdapter.notifyDataSetChanged();
	}
	
	private void setSelectItem(String code){
		for(TagItemModle item : mAllTagDatas){
			// Every item with an equal code is marked, and mFilter takes that code.
			if(code.equals(item.getCode())){
				item.setSelect(true);
				mFilter = item.getCode();
			}
		}
	}
}
