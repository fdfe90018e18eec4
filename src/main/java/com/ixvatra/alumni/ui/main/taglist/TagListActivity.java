/*
 * Lets the user choose tags from the full server list, with the tags already on the cached profile
 * pre-selected. The presenter fetches the list and pushes it into setAllTagList, and each tap
 * toggles that item's select flag. The right title button asks the presenter to upload
 * getTagCodes. On success, finishActivity posts the selected items on EventBus and closes with
 * RESULT_OK.
 */
package com.ixvatra.alumni.ui.main.taglist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.TagListAdapter;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TagListActivity extends ActivityView<ITagList, TagListPresenter> implements
		ITagList, View.OnClickListener, AdapterView.OnItemClickListener {

	@Bind(R.id.titlebar)RelativeLayout mLayoutTitlebar;
    @Bind(R.id.lv_tag)ListView mLvTag;

	private TitleBar mTitleBar;
	private TagListAdapter mAdapter;
	private List<TagItemModle> mAllTagDatas = new ArrayList<TagItemModle>();
	/**
	 * Starts empty and is replaced by the profile's tag list in initData when a profile is cached;
	 * it must be filled before setAllTagList runs so compareTagList can mark matches.
	 */
	private List<TagItemModle> mUserTagDatas = new ArrayList<TagItemModle>();
	private StringBuffer mTagStr;

	@Override
	protected TagListPresenter createPresenter(ITagList iView) {
		return new TagListPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_list);
		initView();
	}

	private void initView() {
		ButterKnife.bind(this);
		initTitle();
		initData();
	}

	private void initTitle() {
		mTitleBar = new TitleBar(mLayoutTitlebar);
		mTitleBar.init(R.drawable.icon_title_delete,
				R.drawable.icon_titlebar_complete,
				getString(R.string.set_your_tag));

		mTitleBar.setOnClickLeftListener(this);
		mTitleBar.setOnClickRightListener(this);
	}

	private void initData() {
		mAdapter = new TagListAdapter(this, mAllTagDatas);
		mLvTag.setAdapter(mAdapter);
		mLvTag.setOnItemClickListener(this);
		if(AlumniApplication.getInstance().getProfileModel() != null){
			mUserTagDatas = AlumniApplication.getInstance().getProfileModel().getTagModels();
		}
		// Requested after mUserTagDatas is assigned, so pre-selection sees the user's tags when
		// the list arrives.
		getPresenter().getLoginTagList();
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
			getPresenter().uploadUserTag();
			break;
		default:
			break;
		}

	}

	/**
	 * Marks every full-list tag whose code equals any user tag's code; it only sets flags and
	 * never clears them. Example: user tags {A} and full list {A,B} leave A selected and B
	 * unchanged.
	 */
	private void compareTagList(){
		for(TagItemModle userTag: mUserTagDatas){
			for(TagItemModle allTag: mAllTagDatas){
				if(userTag.getCode().equals(allTag.getCode())){
					allTag.setSelect(true);
				}
			}
		}
	}

	@Override
	public void setAllTagList(List<TagItemModle> tagItemModles) {
		mAllTagDatas.addAll(tagItemModles);
		compareTagList();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public String getTagCodes() {
		// Joins the selected codes with commas and drops the trailing one: selected A and C give
		// "A,C," and then "A,C"; with nothing selected the result is empty.
		mTagStr = new StringBuffer();
		for(int i=0; i<mAllTagDatas.size(); i++){
			if(mAllTagDatas.get(i).isSelect()){
				mTagStr.append(mAllTagDatas.get(i).getCode()+",");
			}
		}
		if(mTagStr.length()!=0){
			mTagStr.deleteCharAt(mTagStr.length()-1);
		}else{
			mTagStr.append("");
		}
		return mTagStr.toString();
	}

	@Override
	public void finishActivity() {
		// Rebuilds the user tag list from the current selections before posting it, so subscribers
		// get exactly the chosen items.
		mUserTagDatas.clear();
		for(TagItemModle item: mAllTagDatas){
			if(item.isSelect()){
				mUserTagDatas.add(item);
			}
		}
		EventBus.getDefault().post(mUserTagDatas);
		setResult(RESULT_OK);
		onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		if(mAllTagDatas.get(position).isSelect()){
			mAllTagDatas.get(position).setSelect(false);
		}else{
			mAllTagDatas.get(position).setSelect(true);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.layout_no_anim,
				R.anim.layout_out);
	}
}
