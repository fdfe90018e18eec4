/*
 * Lets a user pick personal tags, and optionally a profile photo, before entering the main screen.
 * On creation it binds views, sets up the title bar and asks the presenter for tags; the presenter
 * calls setTagList back, which fills the tag view. Each tag tap flips a flag on the matching model
 * in mDatas, and the title bar's right text starts uploadUserTag, which reads those flags through
 * getTagCodes. Tapping the portrait opens a camera or gallery sheet; the result comes back through
 * onActivityResult, which crops, saves, shows and uploads the image.
 */
package com.ixvatra.alumni.ui.login.usertag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.SelectPicUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.TitleBar;
import com.ixvatra.alumni.widget.tagview.PublishTagView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @explain：选择个人标签
 */
public class LoginUserTagActivity extends ActivityView<ILoginUserTagView, LoginUserTagPresenter> implements ILoginUserTagView, View.OnClickListener, PublishTagView.OnTagClickListener {
    /**
     * Starts empty, so getTagCodes returns an empty string if the upload is pressed before any
     * tags arrive; setTagList replaces it.
     */
    private List<TagItemModle> mDatas = new ArrayList<>();

    @Bind(R.id.iv_upload)
    SimpleDraweeView mBtnUpload;

    @Bind(value = R.id.tag_view)
    PublishTagView mTagView;
    /**
     * Assigned only in showMoreDialog; the camera and gallery branches of onClick dismiss it, so
     * they rely on that method having run first.
     */
    private ActionSheetDialog mDialog;
    private StringBuffer mTagStr;

    private TitleBar mTitleBar;

    /**
     * Fixed file targets: the camera writes its shot to the first, and cropping writes to the
     * second, which onActivityResult reads back when the result carries no bitmap extra.
     */
    private final Uri mCameraPhotoUri = Uri.fromFile(Utils.fileForNewCameraPhoto("temp.jpg"));
    private final Uri mCropPhotoUri = Uri.fromFile(Utils.fileForCroppedPhoto("temp_croped"));

    @Override
    protected LoginUserTagPresenter createPresenter(ILoginUserTagView iLoginUserTagView) {
        return new LoginUserTagPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user_tag);
        getPresenter().setContext(this);

        initView();
    }

    private void initView() {
        // Must run before the listener is set below, since mBtnUpload and mTagView are null until
        // bound.
        ButterKnife.bind(this);
        initTitleBar();
        mBtnUpload.setOnClickListener(this);
        // 获取标签列表
        getPresenter().getLoginTagList();
    }

    private void initTitleBar() {
        mTitleBar = new TitleBar(this);
        mTitleBar.init(null, null, getString(R.string.login));
        // Routes taps on the right-hand text to onClick, where the tv_title_right case starts the
        // tag upload.
        mTitleBar.setOnClickRightTxtListener(this);
        mTitleBar.setTitleRightText(getString(R.string.next));
        mTitleBar.setTitleRightEnable(true);
    }

    private void initData() {
        // Runs on every setTagList, handing the tag view the same list objects that onTagClick
        // later indexes into.
        mTagView.addList(mDatas);
        mTagView.setOnTagClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                getPresenter().uploadUserTag();
                break;
            case R.id.iv_upload:
                showMoreDialog();
                break;
            case R.id.layout_camera:
                SelectPicUtil.getImageFromCamera(this, true, mCameraPhotoUri);
                mDialog.dismiss();
                break;
            case R.id.layout_photo:
                SelectPicUtil.doPickPhotoFromGallery(this);
                mDialog.dismiss();
                break;
        }
    }

    /**
     * showDialog更多
     */
    private void showMoreDialog() {
        mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.UPLOAD_PORTRAIT).setCancelable(true).setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    public void setTagList(List<TagItemModle> datas) {
        // Keeps the presenter's list itself, so the flags set in onTagClick sit on the same
        // objects that getTagCodes reads.
        this.mDatas = datas;
        initData();
    }

    @Override
    public String getTagCodes() {
        // Joins with commas the codes of every item whose getEqual flag is set, then drops the
        // trailing comma; for example, selecting items coded 3 and 7 builds "3,7," and returns
        // "3,7", while no selection returns an empty string.
        mTagStr = new StringBuffer();

        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getEqual()) {
                mTagStr.append(mDatas.get(i).getCode() + ",");
            }
        }
        if (mTagStr.length() != 0) {
            mTagStr.deleteCharAt(mTagStr.length() - 1);
        } else {
            mTagStr.append("");
        }
        return mTagStr.toString();
    }

    @Override
    public void gotoMainActivity() {
        IntentUtil.gotoMainActivity(this);
        // Finishing means back navigation from the main screen does not return to tag selection.
        finish();
    }

    /**
     * 标签点击事件
     *
     * @param tagView
     */
    @Override
    public void onTagClick(TextView tagView) {
        // Toggles the view's selected state and copies it into the model at the index parsed from
        // the view's tag, so that tag must hold an integer string within the bounds of mDatas;
        // selected tags get white text, unselected ones gray.
        boolean select;
        if (tagView.isSelected()) {
            select = false;
        } else {
            select = true;
        }
        tagView.setSelected(select);
        mDatas.get(Integer.parseInt(tagView.getTag().toString())).setEqual(select);
        if (!select) {
            tagView.setTextColor(getResources().getColor(R.color.gray_one));
        } else {
            tagView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    MediaScannerConnection.scanFile(this, new String[]{mCameraPhotoUri.toString().substring("file://".length())}, new String[]{null}, null);
                    SelectPicUtil.cropImageUriByTakePhoto(this, mCameraPhotoUri, mCropPhotoUri);
                    break;
                case 2:
                    // The gallery branch crops the image whose URI the result intent carries.
                    SelectPicUtil.doCropPhoto(this, data.getData());
                    break;
                case 3:
                    Bitmap bitmap = null;
                    try {
                        // The cropped image arrives either inline as a bitmap extra or, when that
                        // is absent, is decoded from mCropPhotoUri.
                        if (data.getParcelableExtra("data") != null) {
                            bitmap = data.getParcelableExtra("data");
                        } else {
                            InputStream in = this.getContentResolver().openInputStream(mCropPhotoUri);
                            bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The timestamp gives each upload its own file under Constant.PIC_DIR; the
                    // saved file is both shown on the portrait and sent to the presenter.
                    String uploadPicTemp = Constant.PIC_DIR +
                            "Croped_pic_" + System.currentTimeMillis() + ".jpg";
                    SelectPicUtil.saveBitmapToFile(bitmap, uploadPicTemp);
                    File file = new File(uploadPicTemp);
                    Uri uri = Uri.fromFile(file);
                    mBtnUpload.setImageURI(uri);
                    getPresenter().uploadUserPic(file);
                    break;
            }
        }
    }

}
