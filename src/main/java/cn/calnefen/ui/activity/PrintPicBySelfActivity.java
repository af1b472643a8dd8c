/*
 * Screen where the user picks a photo by camera or gallery, crops it and uploads it for printing.
 * The button opens SelectPicDialog, whose choice goes to selectPhoto and the TakePhoto helper.
 * takeSuccess sends the first image to CropImageActivity, the crop result comes back through
 * onActivityResult to the presenter's uploadFile, and uploadSuc opens CommitPicOrderActivity.
 * getTakePhoto lazily creates the helper and the capture file, and must run before any other
 * TakePhoto use, which is why onCreate calls it first.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.present.PrintPicBySelfPresent;
import cn.calnefen.ui.activity.view.PrintPicBySelfView;
import cn.calnefen.widget.SelectPicDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 自取打印彩图：拍照或从相册选择照片，裁剪成打印尺寸后上传，再进入照片订单
 */
public class PrintPicBySelfActivity extends MvpActivity<PrintPicBySelfPresent> implements PrintPicBySelfView,
        View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * 裁剪照片的请求码，结果来自 CropImageActivity
     */
    private static final int CROP_PIC = 300;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.btn_select_pic)
    Button btnSelectPic;

    /**
     * Created on the first tap and reused for later taps.
     */
    SelectPicDialog mPicDialog;
    /**
     * 拍照保存的文件，在 getTakePhoto 中生成
     */
    Uri imageUri;

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected PrintPicBySelfPresent createPresenter() {
        return new PrintPicBySelfPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_pic_by_self;
    }

    @Override
    protected void initView() {
        super.initView();
        AppContext.getInstance().addActivityLinkedList(this);
        tvTitle.setText(getString(R.string.print_pic_by_self));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(v -> finish());
        setOnClickListener(btnSelectPic, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_pic:
                showPicDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照和相册的结果交给 TakePhoto，裁剪结果在这里上传
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Only a successful crop triggers an upload. cropSize, such as "6", becomes the photo size
        // part of the upload.
        if (requestCode == CROP_PIC && resultCode == RESULT_OK) {
            mPresenter.uploadFile(data.getStringExtra("filePath"), data.getStringExtra("cropSize"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍照或者选择图片
     *
     * @param isCapture 是否拍照
     */
    private void selectPhoto(boolean isCapture) {
        TakePhoto takePhoto = getTakePhoto();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // setWithOwnGallery(true) picks from TakePhoto's built-in gallery instead of the system
        // picker.
        builder.setWithOwnGallery(true);
        // Passing null with false turns compression off, so the cropper gets the original image.
        takePhoto.onEnableCompress(null, false);
        takePhoto.setTakePhotoOptions(builder.create());
        if (isCapture) {
            // imageUri was set in getTakePhoto when the helper was created, so every capture in
            // this activity instance writes to the same file.
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto takes back the file of a capture under way, in case the system destroyed this
        // activity while the camera was open.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This must pair with the getTakePhoto().onCreate call in onCreate; both run before super.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps TakePhotoImpl, so each pick first goes through invoke
            // for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // The capture file sits in a temp folder on external storage and is named by the
            // current time in milliseconds plus .jpg.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            imageUri = Uri.fromFile(file);
        }
        return takePhoto;
    }

    /**
     * 选好照片后进入裁剪界面
     */
    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used, and its original path, not a compressed one, goes to the
        // cropper.
        if (result.getImages().get(0) != null) {
            String filePath = result.getImages().get(0).getOriginalPath();
            startActivityForResult(new Intent(this, CropImageActivity.class).putExtra("filePath", filePath), CROP_PIC);
        }
    }

    /**
     * Failures and cancels are ignored, so the user can tap the button again.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // checkPermission decides, from the TakePhoto method being called, whether permissions are
        // granted or still being requested.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // WAIT means a request is pending. invokeParam is kept so handlePermissionsResult can
            // rerun the call once the user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This replays the stored call when permission is granted. invokeParam is still null if
        // invoke never returned WAIT.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 弹出拍照/相册选择框
     */
    private void showPicDialog() {
        if (mPicDialog == null) {
            mPicDialog = new SelectPicDialog(this, R.style.dialog);
            mPicDialog.setCancelable(true);
            Window dialog = mPicDialog.getWindow();
            dialog.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lay = dialog.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is taken from the display metrics, so the dialog spans the full screen
            // width, for example 1080 px on a screen 1080 px wide.
            lay.width = dm.widthPixels;
            mPicDialog.setOnSelectListener(mOnSelectListener);
        }
        mPicDialog.show();
    }

    /**
     * 照片上传成功，进入照片订单
     */
    @Override
    public void uploadSuc(UploadFileBean model) {
        // The UploadFileBean is not passed on, so CommitPicOrderActivity starts with no extras.
        startActivity(new Intent(this, CommitPicOrderActivity.class));
    }

    /**
     * 选择图片事件监听,实现相册,相机选择的方法
     */
    private SelectPicDialog.OnSelectListener mOnSelectListener = new SelectPicDialog.OnSelectListener() {

        @Override
        public void toPaiZhao() {
            selectPhoto(true);
            // Each option closes the dialog after starting the pick.
            mPicDialog.dismiss();
        }

        @Override
        public void toAlbum() {
            selectPhoto(false);
            mPicDialog.dismiss();
        }

        @Override
        public void toCancel() {
            mPicDialog.dismiss();
        }
    };
}
