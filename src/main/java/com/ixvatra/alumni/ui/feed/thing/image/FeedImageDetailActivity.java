/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, starting at a given
 * index. onCreate inflates the layout, and initView binds the views, builds the pager adapter from
 * the URL list and wires the page and click listeners. The indicator text is formatted from the
 * image_pager_indicator resource with the one-based position and the list size. It is written to
 * two text views both at start and on each page change. Image fragments call showTopLayout back
 * through IFeedImageDetailView.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.ImagePagerAdapter;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.widget.ImageViewPager;

import java.util.ArrayList;

public class FeedImageDetailActivity extends ActivityView<IFeedImageDetailView, FeedImageDetailPresenter>
        implements IFeedImageDetailView, ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    @Bind(R.id.btn_close) ImageView mBtnClose;
    @Bind(R.id.tv_page) TextView mTvPage;
    @Bind(R.id.btn_delete) ImageView mBtnDelete;
    @Bind(R.id.layout_top) RelativeLayout mLayoutTop;
    @Bind(R.id.pager) ImageViewPager mImagePager;
    @Bind(R.id.indicator) TextView mTvIndicator;
    private ImagePagerAdapter mAdapter;
    private ArrayList<String> mUrls;
    private int mIndex;

    @Override
    protected FeedImageDetailPresenter createPresenter(IFeedImageDetailView view) {
        return new FeedImageDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Callers must supply EXTRA_IMAGE_URLS; without it mUrls is null and the size call below
        // throws.
        mUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mUrls);
        mImagePager.setAdapter(mAdapter);
        mImagePager.setOnPageChangeListener(this);
        mImagePager.setCurrentItem(mIndex);
        mBtnClose.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        // The text is set here directly for the starting page; for example, index 2 with 5 URLs
        // formats with 3 and 5.
        CharSequence text = getString(R.string.image_pager_indicator, mIndex + 1, mUrls.size());
        mTvIndicator.setText(text);
        mTvPage.setText(text);
    }

    @Override
    public void showTopLayout(boolean from) {
        // true toggles the top bar between shown and gone; false closes the viewer, which is what
        // ImageDetailFragment passes on a photo tap.
        if (from) {
            if (mLayoutTop.getVisibility() == View.VISIBLE) {
                mLayoutTop.setVisibility(View.GONE);
            } else {
                mLayoutTop.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_delete:
                ToastUtil.show("delete");
                break;
            default:
                break;
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        // position is zero-based and is shifted by one for display, with the same format and
        // targets as initView.
        CharSequence text = getString(R.string.image_pager_indicator, position + 1, mUrls.size());
        mTvIndicator.setText(text);
        mTvPage.setText(text);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
