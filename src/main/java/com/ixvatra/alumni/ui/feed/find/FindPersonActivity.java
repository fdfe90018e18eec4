/*
 * Collects a keyword and a set of filter tags, then opens the search results with both. Tags come
 * from FilterActivity, which is started for a result with the current selection; an OK result
 * replaces the contents of mDatas. The title-right search control is dimmed and disabled while
 * both the keyword and the tags are empty. That check runs on every text change and on resume.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.ui.adapter.FilterTagAdapter;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.ArrayList;

/***
 * 找同学，添加筛选条件页面
 *
 */
public class FindPersonActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.et_keyword)
	EditText etKeyword; // 关键字输入框
	@Bind(R.id.btn_screen)
	Button btnScreen; // 筛选按钮
	@Bind(R.id.lv_tags)
	ListView lvTags; // 筛选条件列表
    @Bind(R.id.layout_right) LinearLayout layoutRight;
    @Bind(R.id.tv_title_right) TextView tvTitleRight;
    @Bind(R.id.layout_left) LinearLayout layoutLeft;

	/**
	 * mDatas is cleared and refilled in place, never reassigned, so the list handed to this
	 * adapter stays the one that holds the tags.
	 */
	private FilterTagAdapter mAdapter;
	/**
	 * 筛选条件标签
	 */
	private ArrayList<FilterModel> mDatas = new ArrayList<FilterModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_person);

        ButterKnife.bind(this);

		initView();
		initEvent();
	}

	private void initEvent() {
		etKeyword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Here enable means turn the control off: it is true only when the text is empty
				// and no tags are chosen.
				boolean enable = (TextUtils.isEmpty(s) && (mDatas == null || mDatas.isEmpty())) ? true : false;
				setSearchEmabled(enable);
			}
		});
	}

	/**
	 * 设置查找按钮状态
	 *
	 * @param enable 为true时查找按钮不可用
	 */
	private void setSearchEmabled(boolean enable) {
        if (enable) tvTitleRight.setTextColor(Color.parseColor("#b4bcbf"));
        else tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
        layoutRight.setEnabled(!enable);
	}

	private void initView() {
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
		btnScreen.setOnClickListener(this);
		// 初始化筛选条件适配器
		mAdapter = new FilterTagAdapter(this, mDatas);
		// 设置列表适配器
		lvTags.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so this state reflects tags just returned from
		// FilterActivity; a keyword of only spaces counts as empty.
		boolean isEmpty = TextUtils.isEmpty(etKeyword.getText().toString().trim());
		setSearchEmabled((mDatas == null || mDatas.isEmpty()) && isEmpty);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.layout_left :
                finish();
                break ;
            case R.id.layout_right:
                // Either a trimmed keyword or at least one tag is enough. Both extras are sent, so
                // the results screen may get an empty keyword or an empty list.
                if ((mDatas != null && !mDatas.isEmpty()) || !TextUtils.isEmpty(etKeyword.getText().toString().trim()))
                    startActivity(new Intent(this, SearchResultActivity.class)
                            .putExtra("keyword", etKeyword.getText().toString().trim())
                            .putExtra("tags", mDatas));
                else ToastUtil.show("请选择筛选条件");
                break ;
			case R.id.btn_screen:// 点击筛选
				// 启动筛选条件页面
                startActivityForResult(new Intent(this, FilterActivity.class).putExtra("tags", mDatas), 1);
                overridePendingTransition(R.anim.layout_in, R.anim.layout_no_anim);
				break;
			default:
				break;
		}
	}

	/**
	 * 检测关键字
	 * 
	 * @return 关键字是否为空
	 */
	private boolean checkKeyword() {
		boolean isEmpty = Utils.isEmpty(etKeyword.getText().toString().trim());
		if (isEmpty)
			ToastUtil.show("请输入关键字");
		return isEmpty;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result replaces the tags; leaving FilterActivity any other way keeps the
		// previous selection, and an empty returned list clears them all.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			mDatas.clear();
			mDatas.addAll((ArrayList<FilterModel>) data.getExtras().getSerializable("tags"));
			LogUtil.d("size:" + mDatas.size());
			updateTags();
		}
	}

	private void updateTags() {
		mAdapter.notifyDataSetChanged();
	}
}
