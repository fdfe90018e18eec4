/*
 * Screen for composing and posting a feed entry made of text, photos and either personal tags or
 * one society group. Photos come from the camera or the gallery through a three-item dialog and
 * onActivityResult, are converted into files kept in mPhotoDatas, and are shown in a grid backed
 * by that same list. On save, each photo is uploaded through the presenter, whose callbacks
 * advance count. Once every upload has reported, publishFeed sends the text, the comma-joined
 * image URLs and the chosen group, while the presenter pulls the selected tag codes back through
 * getTagCodes. A successful post broadcasts RefreshFeedListEvent and closes the screen.
 */
package com.ixvatra.alumni.ui.feed.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.chat.utils.CommonUtils;
import com.ixvatra.alumni.events.RefreshFeedListEvent;
import com.ixvatra.alumni.model.FeedPublishModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.FeedPublishPhotoAdapter;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.ImageUtils;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.ToastDialog;
import com.ixvatra.alumni.widget.tagview.PublishTagView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the listener for the title bar, photo button, both tag
 * views, photo dialog, photo grid and publish-mode radio group, so all of their callbacks arrive
 * in this class.
 */
public class FeedPublishActivity extends ActivityView<IFeedPublishView,FeedPublishPresenter>
        implements IFeedPublishView,View.OnClickListener, PublishTagView.OnTagClickListener, ToastDialog.MyItemOnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * These fields are filled by ButterKnife.bind in initView and cleared again by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.gv_photo)
    NoneScrollGridView mGvPhoto;
    @Bind(R.id.btn_photo)
    ImageView mBtnPhoto;
    @Bind(R.id.layout_tag)
    PublishTagView mLayoutTag;
    @Bind(R.id.layout_society_tag)
    PublishTagView mLayoutSocietyTag;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.rb_person)
    RadioButton mRbPerson;
    @Bind(R.id.rb_society)
    RadioButton mRbSociety;
    @Bind(R.id.rg_publish)
    RadioGroup mRgPublish;
    @Bind(R.id.layout_pulish)
    RelativeLayout mLayoutPulish;
    @Bind(R.id.titlebar)
    RelativeLayout mLayoutTitlebar;
    @Bind(R.id.layout_person_tag)
    LinearLayout mLayoutPersonTag;



    private TitleBar mTitleBar;
    private ToastDialog mDialog;
    private FeedPublishPhotoAdapter mAdapter;
    /**
     * Destination file for the next photo. It is set before the camera starts so that
     * onActivityResult can find the file the camera wrote; for gallery picks it names the
     * converted copy.
     */
    private File cameraFile;
    private StringBuffer mImgStr;
    private StringBuffer mTagStr;
    /**
     * Local photo files in grid order. The grid adapter reads this same list, so every change must
     * be followed by checkPhotoVisible, which refreshes the adapter.
     */
    private ArrayList<File> mPhotoDatas = new ArrayList<>();
    /**
     * URLs of successful uploads, appended as each success callback arrives, so they follow
     * arrival order rather than grid order.
     */
    private ArrayList<String> mPhotoResultDatas = new ArrayList<>();
    private List<String> mMenu = new ArrayList<>();
    /**
     * Replaced in initView by the profile's lists when a profile exists. Selection state lives in
     * the select flags of these model objects.
     */
    private List<TagItemModle> mTagDatas = new ArrayList<>();
    private List<TagItemModle> mSocietyDatas =new ArrayList<>();
    private String mGroupId;
    /**
     * Number of upload callbacks, success or failure, received for the current publish.
     * checkFeedImg compares it with the photo count and resets it to zero.
     */
    private int count;


    @Override
    protected FeedPublishPresenter createPresenter(IFeedPublishView view) {
        return new FeedPublishPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_publish);

        initView();
    }

    /**
     * ButterKnife.bind has to run first, because every following step uses the bound fields.
     */
    private void initView() {
        ButterKnife.bind(this);
        initTitle();
        initDialog();
        mGvPhoto.isPublish = true;
        mRgPublish.setOnCheckedChangeListener(this);

        mBtnPhoto.setOnClickListener(this);
        mLayoutTag.setOnTagClickListener(this);
        mLayoutSocietyTag.setOnTagClickListener(this);

        // Without a profile, both lists stay empty, so no tags are added and the publish-mode row
        // is not made visible.
        if (AlumniApplication.getInstance().getProfileModel()!=null){
            mSocietyDatas = AlumniApplication.getInstance().getProfileModel().getManagerGroups();
            mTagDatas = AlumniApplication.getInstance().getProfileModel().getTagModels();
        }

        mLayoutSocietyTag.addList(mSocietyDatas);
        // The person/society choice is shown only when the user has at least one managed group.
        if (mSocietyDatas.size()!=0){
            mLayoutPulish.setVisibility(View.VISIBLE);
        }

        initData();
    }

    private void initTitle() {
        mTitleBar = new TitleBar(mLayoutTitlebar);
        mTitleBar.init(R.drawable.titlebar_close, R.drawable.selector_titlebar_right_save, getString(R.string.feed_publish_title));
        mTitleBar.setTitleTextColor(getResources().getColor(R.color.gray_one));
        mTitleBar.setTitleBarBackground(getResources().getColor(R.color.white));
        mTitleBar.setOnClickLeftListener(this);
        mTitleBar.setOnClickRightListener(this);
    }

    private void initDialog() {
        mMenu.add(getString(R.string.camera));
        mMenu.add(getString(R.string.photo));
        mMenu.add(getString(R.string.cancel));
        mDialog = new ToastDialog(this,"",mMenu);
        mDialog.setItemOnClickListener(this);
    }

    /**
     * The adapter receives mPhotoDatas itself, which is why later additions and removals appear
     * after notifyDataSetChanged.
     */
    private void initData() {
        mLayoutTag.addList(mTagDatas);

        mAdapter = new FeedPublishPhotoAdapter(getLayoutInflater(),mPhotoDatas);
        mGvPhoto.setAdapter(mAdapter);
        mGvPhoto.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                onBackPressed();
                break;

            // Posting is refused when the text is empty and there are either no photos or no
            // network. For example, empty text with two photos and a connection proceeds, but
            // empty text with two photos and no network shows the empty-info toast. Non-empty text
            // always passes this check.
            case R.id.layout_right:
                String content = mEtContent.getText().toString().trim();
                if (Utils.isEmpty(content)&& (Utils.listIsEmpty(mPhotoDatas)||!Utils.isNetWorkAvailable(this))){
                    ToastUtil.show(getString(R.string.empty_info_pic));
                }else {
                    mGroupId = getGroupId();
                    // mGroupId is recomputed from the selection flags rather than taken from the
                    // last tag click, because a click can deselect the group after setting it.
                    if (mRbSociety.isChecked()&&(Utils.isEmpty(mGroupId))){
                        ToastUtil.show("请选择需要发布社团标签");
                        return;
                    }

                    lock(mTitleBar.getTitleLayoutRight());
                    // With photos, the post is sent only after all upload callbacks; a text-only
                    // post is sent at once.
                    if (!Utils.listIsEmpty(mPhotoDatas)){
                        showLoading(null);
                        publishFeedImg();
                    }else {
                        showLoading(null);
                        publishFeed();
                    }
                }
                break;

            case R.id.btn_photo:
                mDialog.show();

                break;
        }
    }

    /**
     * Also reached from the title bar's left button, and plays the layout_out exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.layout_no_anim, R.anim.layout_out);
    }

    /**
     * Each tag view's tag holds its index into the backing list as a string. Personal tags toggle
     * independently, so several can be selected at once; society tags behave as a single choice.
     */
    @Override
    public void onTagClick(TextView tagView) {
        if (mRbPerson.isChecked()){
            boolean select = !tagView.isSelected();
            tagView.setSelected(select);
            mTagDatas.get(Integer.parseInt(tagView.getTag().toString())).setSelect(select);

            if (!select) {
                tagView.setTextColor(getResources().getColor(R.color.gray_one));
            }else {
                tagView.setTextColor(getResources().getColor(R.color.white));
            }
        }else {
            // Set before the toggle is known, so it can hold a group that this click deselects;
            // onClick rebuilds it with getGroupId before posting.
            mGroupId = mSocietyDatas.get(Integer.parseInt(tagView.getTag().toString())).getCode();

            // The new state is read before the views and flags are cleared, so clicking the
            // currently selected group a second time leaves no group selected.
            boolean select = !tagView.isSelected();
            mLayoutSocietyTag.reset(mSocietyDatas.size());
            resetSocietyDatas();

            tagView.setSelected(select);
            mSocietyDatas.get(Integer.parseInt(tagView.getTag().toString())).setSelect(select);
            if (!select) {
                tagView.setTextColor(getResources().getColor(R.color.gray_one));
            }else {
                tagView.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * Clears every personal tag flag and hands the list back to the tag view so it is redrawn
     * unselected.
     */
    private void resetTag() {
        for (TagItemModle modle:mTagDatas){
            modle.setSelect(false);
        }
        mLayoutTag.addList(mTagDatas);
    }

    private void resetSocietyTag() {
        for (TagItemModle modle:mSocietyDatas){
            modle.setSelect(false);
        }
        mLayoutSocietyTag.addList(mSocietyDatas);
    }

    /**
     * Clears only the model flags. onTagClick pairs this with mLayoutSocietyTag.reset to clear the
     * views as well.
     */
    private void resetSocietyDatas() {
        for (TagItemModle modle:mSocietyDatas){
            modle.setSelect(false);
        }
    }

    /**
     * Returns the code of the first selected society, or an empty string when none is selected.
     * The single-choice handling in onTagClick keeps at most one of them selected.
     */
    private String getGroupId(){
        String id = "";
        for (TagItemModle item:mSocietyDatas){
            if (item.isSelect()){
                id = item.getCode();
                break;
            }
        }
        return id;
    }

    /**
     * 拍照
     */
    public void selectPicFromCamera() {
        // Stops with a toast and sends no intent when CommonUtils reports no SD card.
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The timestamp gives each capture its own name, and mkdirs creates the picture directory
        // before the camera writes into it.
        cameraFile = new File(Constant.PIC_DIR,"feed" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // request code 1: camera
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(cameraFile))
                , 1);
    }

    /**
     * 选择本地图片
     */
    public void selectPicFromLocal() {
        Intent intent;
        // Below API 19 the generic content picker is used; from 19 on, ACTION_PICK is aimed at the
        // external images collection.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(
                    Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");

        }
        // request code 2: local picture
        startActivityForResult(intent, 2);
    }

    /**
     * Positions follow the order of mMenu: 0 opens the camera, 1 opens the gallery, and 2 only
     * dismisses the dialog.
     */
    @Override
    public void itemOnClick(int itemPosition) {
        switch (itemPosition){
            case 0:
                selectPicFromCamera();
                break;

            case 1:
                selectPicFromLocal();
                break;
        }

        mDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results leave the photo list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // cameraFile was set before the camera launched. The photo is added only if
                    // the camera actually wrote the file and it could be converted.
                    if (cameraFile != null && cameraFile.exists()) {
                        // Source and destination are the same path here, so the capture is
                        // converted in place. A null result adds nothing and shows a toast
                        // instead.
                        File file = ImageUtils.bitmapToString(cameraFile.getAbsolutePath(),cameraFile.getAbsolutePath());
                        if (file!=null){
                            mPhotoDatas.add(file);
                        }else {
                            ToastUtil.show("暂不支持图片格式");
                        }
                        checkPhotoVisible();
                    }

                    break;

                case 2:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            cameraFile = new File(Constant.PIC_DIR,"feed" + System.currentTimeMillis() + ".jpg");
                            File file = null;
                            // A URI with an authority is first resolved to a file through
                            // ImageUtils.getFilePath, while one without an authority, such as a
                            // file URI, is read straight from its path. Either way, the converted
                            // copy is written to the new cameraFile.
                            if (!Utils.isEmpty(selectedImage.getAuthority())){
                                file = ImageUtils.bitmapToString(ImageUtils.getFilePath(this,selectedImage).getAbsolutePath(),cameraFile.getAbsolutePath());
                            }else {
                                file = ImageUtils.bitmapToString(selectedImage.getPath(),cameraFile.getAbsolutePath());
                            }

                            if (file!=null){
                                mPhotoDatas.add(file);
                            }else {
                                ToastUtil.show("暂不支持图片格式");
                            }

                            checkPhotoVisible();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The add button is hidden at exactly nine photos and shown otherwise; for example, deleting
     * one of nine photos brings it back. It also refreshes the grid, so it is called after every
     * change to mPhotoDatas.
     */
    private void checkPhotoVisible() {
        if (mPhotoDatas.size() == 9) {
            mBtnPhoto.setVisibility(View.GONE);
        } else {
            mBtnPhoto.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Success and failure both advance count, so the post goes out once every photo has reported.
     * For example, with three photos and one failure, the third callback brings count to 3,
     * publishFeed runs, and the image string holds two URLs.
     */
    @Override
    public void addFeedImgSuccess(String img,int position) {
        count++;
        mPhotoResultDatas.add(img);
        checkFeedImg();
    }

    @Override
    public void addFeedImgFail(int position) {
        count++;
        checkFeedImg();
    }

    private void publishFeedImg(){
        // A publish tried again after a failed post uploads every photo anew.
        mPhotoResultDatas.clear();
        // Each upload is given its grid index, which the callbacks hand back; the activity's
        // callbacks do not use it.
        for (int i=0;i<mPhotoDatas.size();i++){
            getPresenter().publishFeedImg(mPhotoDatas.get(i),i);
        }
    }

    /**
     * count is reset before posting so that a later attempt starts counting from zero.
     */
    private void checkFeedImg(){
        if (count == mPhotoDatas.size()){
            count = 0;
            publishFeed();
        }
    }

    /**
     * Type is IMAGE whenever local photos exist, whatever the upload results were; if none
     * succeeded, getImgStr returns an empty string. Tag codes are not put on the model, because
     * the presenter passes getTagCodes separately.
     */
    private void publishFeed(){
        String type ;
        if (Utils.listIsEmpty(mPhotoDatas)){
            type = "TEXT";
        }else {
            type = "IMAGE";
        }

        FeedPublishModel feed = new FeedPublishModel();
        feed.setContent(mEtContent.getText().toString().trim());
        feed.setSendGroupId(mGroupId);
        feed.setType(type);

        if ("IMAGE".equalsIgnoreCase(type)){
            feed.setImg(getImgStr());
        }

        getPresenter().publishFeed(feed);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showAlert(position);
    }

    /**
     * The positive button only closes the dialog. The negative button's listener removes the photo
     * at the clicked grid position and refreshes the grid.
     */
    private void showAlert(final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确认删除");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", null).setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPhotoDatas.remove(postion);
                        checkPhotoVisible();
                    }
                });
        builder.show();
    }

    /**
     * Called by the presenter while building the post. It joins the codes of the selected personal
     * tags with commas and drops the trailing comma, so selected codes a and c give "a,c", and no
     * selection gives an empty string.
     */
    @Override
    public String getTagCodes() {
        mTagStr = new StringBuffer();
        for (int i=0;i<mTagDatas.size();i++){
            if (mTagDatas.get(i).isSelect()){
                mTagStr.append(mTagDatas.get(i).getCode()+",");
            }
        }

        if (mTagStr.length() != 0) {
            mTagStr.deleteCharAt(mTagStr.length() - 1);
        }else {
            mTagStr.append("");
        }

        return mTagStr.toString();
    }

    @Override
    public void finishFeedPublishActivity() {
        EventBus.getDefault().post(new RefreshFeedListEvent());
        finish();
    }

    /**
     * Joins the uploaded URLs the same way, in the order their success callbacks arrived.
     */
    public String getImgStr() {
        mImgStr = new StringBuffer();
        for (int i=0;i<mPhotoResultDatas.size();i++){
            mImgStr.append(mPhotoResultDatas.get(i) + ",");
        }

        if (mImgStr.length() != 0) {
            mImgStr.deleteCharAt(mImgStr.length() - 1);
        }else {
            mImgStr.append("");
        }

        return mImgStr.toString();
    }

    /**
     * Switching mode clears mGroupId and the other mode's selections, so a post carries either
     * personal tags or a group. mImgStr and mTagStr are rebuilt from scratch whenever they are
     * next read.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_person:
                mLayoutSocietyTag.setVisibility(View.GONE);
                mLayoutPersonTag.setVisibility(View.VISIBLE);
                mGroupId = "";
                mImgStr = null;
                mTagStr = null;
                resetSocietyTag();
                break;

            case R.id.rb_society:
                mLayoutSocietyTag.setVisibility(View.VISIBLE);
                mLayoutPersonTag.setVisibility(View.GONE);
                mGroupId = "";
                mImgStr = null;
                mTagStr = null;
                resetTag();
                break;
        }
    }

    /**
     * Unbinds the views first, then clears the selection flags on the society models obtained from
     * the profile.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        resetSocietyDatas();
    }
}
