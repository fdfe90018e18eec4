/*
 * Shows the signed-in user's profile screen: portrait, name, student number, praise and cool
 * counts, self-introduction, followed tags and the most recent feed with its photos and tags. The
 * view is first filled from the profile cached in the application object. MePresenter then fetches
 * a fresh profile, stores it in that same cache and calls successProfile, which re-reads the cache
 * and redraws. Event-bus messages update single parts in place or trigger another fetch, and taps
 * on the rows open related screens.
 */
package com.ixvatra.alumni.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.RefreshMeFeedEvent;
import com.ixvatra.alumni.events.RefreshPortraitEvent;
import com.ixvatra.alumni.model.FeedPhotoModel;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.FragmentView;
import com.ixvatra.alumni.ui.adapter.FeedPhotoAdapter;
import com.ixvatra.alumni.ui.me.setting.PersonSettingActivity;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends FragmentView<IMeView,MePresenter> implements IMeView,View.OnClickListener {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * These fields are filled during ButterKnife.bind and nulled on unbind, so they are valid only
     * between onViewCreated and onDestroyView.
     */
    @Bind(R.id.scroll)
    ScrollView mScrollView;
    @Bind(R.id.iv_portrait)
    SimpleDraweeView mIvPortrait;
    @Bind(R.id.tv_praise)
    TextView mTvPraise;
    @Bind(R.id.layout_propose)
    RelativeLayout mLayoutPropose;
    @Bind(R.id.tv_cool)
    TextView mTvCool;
    @Bind(R.id.layout_cool)
    RelativeLayout mLayoutCool;
    @Bind(R.id.layout_sign)
    RelativeLayout mLayoutSign;
    @Bind(R.id.tv_sign)
    TextView mTvUserSign;
    @Bind(R.id.tv_tag)
    TextView mTvTag;
    @Bind(R.id.tv_tag_size)
    TextView mTvTagSize;
    @Bind(R.id.layout_follow)
    RelativeLayout mLayoutFollow;
    @Bind(R.id.layout_feed_all)
    RelativeLayout mLayoutAllFeed;
    @Bind(R.id.layout_feed)
    LinearLayout mLayoutFeed;
    @Bind(R.id.iv_tag)
    ImageView mIvTag;
    @Bind(R.id.layout_tag)
    TagTextView mLayoutTag;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.gv_photo)
    NoneScrollGridView mGvPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_studentNo)
    TextView mTvStudentNo;
    @Bind(R.id.layout_user_detail)
    RelativeLayout mLayoutUserDetail;

    private FeedPhotoAdapter mAdapter;
    private ProfileModel mProfileModel;
    private Activity mContext;

    @Override
    public MePresenter createPresenter(IMeView view) {
        return new MePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The view is kept in mView because initView binds against it rather than against the view
        // argument of onViewCreated.
        mView = inflater.inflate(R.layout.fragment_me, null);
        return mView;
    }

    private View mView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Binding comes first so initData can write to the fields, then the fragment registers for bus
     * events. A cached profile, if present, is shown straight away; the fetch always follows, and
     * its result arrives later through successProfile.
     */
    private void initView(){
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        mProfileModel = AlumniApplication.getInstance().getProfileModel();
        if (mProfileModel != null) {
            initData();
        }

        getPresenter().getUserProfile("");
    }

    /**
     * Called at start-up and again after each fetch. setOnClickListener replaces the previous
     * listener, so repeat calls do not stack listeners. With no profile, the fields keep their
     * layout defaults but the rows still become clickable.
     */
    private void initData() {
        if (mProfileModel != null) {
            mIvPortrait.setImageURI(Uri.parse("http://img.campus.example/"+mProfileModel.getHeadPic()));
            mTvName.setText(mProfileModel.getUserName());
            mTvStudentNo.setText(mProfileModel.getStudentNo());
            // Prefixing an empty string turns the count into text; passing the int alone would
            // select TextView.setText(int), which treats it as a string resource id.
            mTvPraise.setText("" + mProfileModel.getPraiseCount());
            mTvCool.setText("" + mProfileModel.getCoolCount());
            // An empty self-introduction leaves whatever text the view already shows, including a
            // value set earlier by an event.
            if (!Utils.isEmpty(mProfileModel.getSelfIntro())) {
                mTvUserSign.setText(mProfileModel.getSelfIntro());
            }
            // Only the first followed tag is named. The count fills the me_tag_size format; for
            // example, three tags give that string formatted with 3.
            if(!Utils.listIsEmpty(mProfileModel.getTagModels())) {
                mTvTag.setText(mProfileModel.getTagModels().get(0).getName());
                mTvTagSize.setText(String.format(getString(R.string.me_tag_size), mProfileModel.getTagModels().size()));
                mTvTag.setVisibility(View.VISIBLE);
            }else{
                mTvTagSize.setText(mContext.getString(R.string.no_follow));
                mTvTag.setVisibility(View.GONE);
            }
            initMeFeed();
        }

        mLayoutPropose.setOnClickListener(this);
        mLayoutCool.setOnClickListener(this);
        mLayoutSign.setOnClickListener(this);
        mLayoutFollow.setOnClickListener(this);
        mLayoutAllFeed.setOnClickListener(this);
        mLayoutUserDetail.setOnClickListener(this);
    }

    /**
     * Only the first entry of the last-feeds list is shown. Its img field is comma-separated; for
     * example, "a,b,c" gives three thumbnail models. bigImg is split the same way, and the tapped
     * grid position is used as an index into it, so the two lists are expected to hold the same
     * images in the same order.
     */
    private void initMeFeed(){
        if (!Utils.listIsEmpty(mProfileModel.getLastFeeds())) {
            mTvContent.setText(mProfileModel.getLastFeeds().get(0).getFeed().getContent());
            if (!Utils.isEmpty(mProfileModel.getLastFeeds().get(0).getFeed().getImg())) {
                final String[] imgs = mProfileModel.getLastFeeds().get(0).getFeed().getImg().split(",");
                final String[] bigImgs = mProfileModel.getLastFeeds().get(0).getFeed().getBigImg().split(",");
                ArrayList<FeedPhotoModel> photoList = new ArrayList<>();
                for (String imgStr : imgs) {
                    FeedPhotoModel photoModel = new FeedPhotoModel();
                    photoModel.setUrl(imgStr);
                    photoList.add(photoModel);
                }

                mAdapter = new FeedPhotoAdapter(mContext.getLayoutInflater(), photoList);
                mGvPhoto.setAdapter(mAdapter);
                // The listener copies bigImgs into a fresh list on every tap and hands it, with
                // the tapped position, to the image detail screen.
                mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<String>  photoList = new ArrayList<String>();
                        for(String str : bigImgs){
                            photoList.add(str);
                        }

                        IntentUtil.gotoFeedImageDetailActivity(mContext,position,photoList);
                    }
                });
                NoneScrollGridView.setGridViewWidthBasedOnChildren(mGvPhoto, photoList.size());
                mAdapter.notifyDataSetChanged();
                mGvPhoto.setVisibility(View.VISIBLE);
            }else{
                mGvPhoto.setVisibility(View.GONE);
            }

            mLayoutTag.setTagViewChange(true);
            mLayoutTag.setTagViewTextColor(getResources().getColor(R.color.gray_four));
            mLayoutTag.setTagViewBackground(getResources().getColor(R.color.transparent));
            mLayoutTag.addList(mProfileModel.getLastFeeds().get(0).getTags());

            mLayoutFeed.setVisibility(View.VISIBLE);

        } else {
            mLayoutFeed.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with initView: unbinding clears the view fields, and unregistering stops bus events
     * that would otherwise reach a fragment whose fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_detail:
                startActivity(new Intent(mContext, PersonSettingActivity.class));
                break;
            case R.id.layout_propose:
                IntentUtil.gotoPraiseListActivity(mContext);
                break;
            case R.id.layout_cool:
                IntentUtil.gotoCoolListActivity(mContext);
                break;
            case R.id.layout_sign:
                // The sign editor receives the trimmed text currently displayed, which may come
                // from the profile or from a later String event.
                IntentUtil.gotoUpdateSignActivity(mContext,mTvUserSign.getText().toString().trim());
                break;
            case R.id.layout_follow:
                IntentUtil.gotoTagListActivity(mContext);
                break;
            case R.id.layout_feed_all:
                IntentUtil.gotoMyFeedActivity(mContext,"", "");
                break;
        }
    }
    /**
     * The bus routes events to onEvent methods by parameter type, so every String posted on the
     * default bus while the view exists replaces the sign text.
     */
    public void onEvent(String str){
        mTvUserSign.setText(str);
    }

    /**
     * Refreshes by refetching the whole profile; the redraw happens in successProfile.
     */
    public void onEvent(RefreshMeFeedEvent feed){
        getPresenter().getUserProfile("");
    }

    public void onEvent(RefreshPortraitEvent portrait){
        mIvPortrait.setImageURI(Uri.parse("http://img.campus.example/"+portrait.getPortrait()));
    }

    /**
     * Generic types are erased, so the bus matches this method on List alone and does not check
     * the element type. An empty list shows the no-follow text and hides the tag name, as initData
     * does.
     */
    public void onEvent(List<TagItemModle> datas){
        if(datas.size() == 0) {
            mTvTagSize.setText(mContext.getString(R.string.no_follow));
            mTvTag.setVisibility(View.GONE);
        }else{
            mTvTag.setText(datas.get(0).getName());
            mTvTagSize.setText(String.format(getString(R.string.me_tag_size),datas.size()));
            mTvTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successProfile() {
        mProfileModel = AlumniApplication.getInstance().getProfileModel();
        initData();
    }

}
