/*
 * Personal settings screen: it fills the profile card from the stored user, and a single click
 * listener routes back, portrait, change phone, change password and logout. A portrait change runs
 * as a chain of activity results: camera or gallery, then crop, then save and upload through
 * PersonSettingPresenter. Logout first signs out of the chat service, then asks the presenter to
 * log out on the server, whose success calls back into logout here to clear local state and
 * restart at school selection.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.events.FinishActivityEvent;
import com.ixvatra.alumni.model.UserModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.SelectPicUtil;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.ActionSheetDialog;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人设置主页
 */
public class PersonSettingActivity extends ActivityView<IPersonSetting, PersonSettingPresenter> implements IPersonSetting, View.OnClickListener {

    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.siv_header)
    SimpleDraweeView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_studentNo)
    TextView tvStudentNo;
    @Bind(R.id.tv_schoolName)
    TextView tvSchoolName;
    @Bind(R.id.tv_college)
    TextView tvCollege;
    @Bind(R.id.tv_grad)
    TextView tvGrad;
    @Bind(R.id.tv_studentClass)
    TextView tvStudentClass;
    @Bind(R.id.btn_change_phone)
    Button btnChangePhone;
    @Bind(R.id.btn_change_password)
    Button btnChangePassword;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    /**
     * Portrait source sheet; set only by showMoreDialog and dismissed by the camera and gallery
     * choices.
     */
    private ActionSheetDialog mDialog;
    /**
     * Fixed file the camera writes into; every capture reuses the same name.
     */
    private final Uri mCameraPhotoUri = Uri.fromFile(
            Utils.fileForNewCameraPhoto("temp.jpg"));
    /**
     * Fixed file that crop output is read from when the crop result carries no bitmap.
     */
    private final Uri mCropPhotoUri = Uri.fromFile(
            Utils.fileForCroppedPhoto("temp_croped"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected PersonSettingPresenter createPresenter(IPersonSetting view) {
        return new PersonSettingPresenter();
    }

    private void initView() {
        // Reads the stored user once, so the card does not refresh while this screen stays open.
        UserModel user = UserManage.getInstance(this).getUser();
        // The stored icon is a path appended to a fixed image host; grade and class get display
        // suffixes.
        mIvPortrait.setImageURI(Uri.parse("http://img.photo-host.example/" + user.getIcon()));
        tvName.setText(user.getStudentName());
        tvStudentNo.setText(user.getStudentNo());
        tvSchoolName.setText(user.getSchoolName());
        tvCollege.setText(user.getCollege());
        tvGrad.setText(user.getGrad() + "级");
        tvStudentClass.setText(user.getStudentClass() + "班");
        layoutLeft.setOnClickListener(this);
        mIvPortrait.setOnClickListener(this);
        btnChangePhone.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // The presenter needs this context before uploadUserPic, which reads the user store
        // through it.
        getPresenter().setContext(this);
    }

    @Override
    public void onClick(View v) {
        // The camera and gallery ids belong to the portrait sheet, so those cases assume
        // showMoreDialog has already set mDialog.
        switch (v.getId()) {
            case R.id.layout_left:  //返回上一页
                finish();
                break;
            case R.id.siv_header://选取头像
                showMoreDialog();
                break;
            case R.id.btn_change_phone://更换手机
                startActivity(new Intent(this, VerifyPasswordActivity.class));
                break;
            case R.id.btn_change_password://更改密码
                IntentUtil.gotoUpdatePwdActivity(this);
                break;
            case R.id.btn_logout://退出当前账号
                showDialog();
                break;
            case R.id.layout_camera://照相机选取图片
                SelectPicUtil.getImageFromCamera(this, true, mCameraPhotoUri);
                mDialog.dismiss();
                break;
            case R.id.layout_photo://相册选取图片
                SelectPicUtil.doPickPhotoFromGallery(this);
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Sets mDialog before showing it, so the sheet's choice handlers can dismiss it.
     */
    private void showMoreDialog() {
        mDialog = new ActionSheetDialog(this)
                .builder(ActionSheetDialog.ShowView.UPLOAD_PORTRAIT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        mDialog.show();

    }

    private void showDialog() {
        Utils.showNormalDialog(this, "是否退出", new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                // The loading indicator stays up until the server logout succeeds or the presenter
                // reports an error.
                showLoading("正在登出...");
                // Both success and error go on to the server logout, so it goes ahead even if the
                // chat logout fails.
                EMChatManager.getInstance().logout(new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        getPresenter().logout();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        getPresenter().logout();
                    }
                });
            }
        }, null);
    }

    @Override
    public void logout() {
        // Order: hide loading, clear the stored user, exit the app and close every screen, then
        // open school selection.
        hideLoading();
        UserManage.getInstance(this).clearUser();
        AlumniApplication.getInstance().exit();
        EventBus.getDefault().post(new FinishActivityEvent());
        startActivity(new Intent(this, SelectSchoolActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no crop or upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: // 拍照返回
                MediaScannerConnection.scanFile(this,
                        new String[]{mCameraPhotoUri.toString().substring("file://".length())},
                        new String[]{null}, null);
                SelectPicUtil.cropImageUriByTakePhoto(this, mCameraPhotoUri, mCropPhotoUri);
                break;
            case 2: // 相册返回
                // The gallery result's content URI is handed straight to the cropper.
                SelectPicUtil.doCropPhoto(this, data.getData());
                break;
            case 3: // 裁剪返回
                Bitmap bitmap = null;
                try {
                    // A crop may return a bitmap in the data extra; otherwise the image is decoded
                    // from mCropPhotoUri.
                    if (data.getParcelableExtra("data") != null) {
                        bitmap = data.getParcelableExtra("data");
                    } else {
                        InputStream in = getContentResolver().openInputStream(mCropPhotoUri);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each upload gets a new file named by the current time in milliseconds, so
                // earlier saved portraits are not overwritten.
                String uploadPicTemp = Constant.PIC_DIR
                        + "Croped_pic_" + System.currentTimeMillis() + ".jpg";
                SelectPicUtil.saveBitmapToFile(bitmap, uploadPicTemp);
                File file = new File(uploadPicTemp);
                Uri uri = Uri.fromFile(file);
                // The portrait is shown from the local file at once, before the upload finishes.
                mIvPortrait.setImageURI(uri);
                getPresenter().uploadUserPic(file);
                break;
        }
    }

}
