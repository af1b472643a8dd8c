/*
 * Screen where a user asks for a refund on one order: it shows the amount passed in the intent and
 * takes a written reason plus, optionally, one proof picture, then submits through RefundPresent.
 * Without a picture it calls applyRefund directly. With a picture it first calls uploadRefundPic,
 * and the presenter's uploadSuc callback then sends applyRefund with the uploaded file path,
 * ending in applyRefundSuc. Pictures come from the TakePhoto library, created lazily in
 * getTakePhoto and wrapped so its calls pass through invoke for permission checks. onCreate,
 * onSaveInstanceState, onActivityResult and onRequestPermissionsResult all forward to that same
 * instance.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.RefundPicAdapter;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.present.RefundPresent;
import cn.calnefen.rxbus.OrderRefresh;
import cn.calnefen.rxbus.RxBus;
import cn.calnefen.ui.activity.view.RefundView;
import cn.calnefen.widget.HorizontalListView;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class RefundActivity extends MvpActivity<RefundPresent> implements RefundView,
        View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    private static final int SELECT_PIC = 200;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @Bind(R.id.et_refund_reason)
    EditText mEtRefundReason;
    @Bind(R.id.ll_add_cred)
    LinearLayout llAddCred;
    @Bind(R.id.ll_upload_cred)
    View mLlUploadCred;
    @Bind(R.id.list_view)
    HorizontalListView mListView;
    @Bind(R.id.btn_apply_refund)
    Button btnApplyRefund;

    /**
     * Local paths of the chosen proof pictures. takeSuccess clears the list before adding, so it
     * holds at most one entry, and addPic refuses to open the picker once it has one.
     */
    List<String> mData;
    RefundPicAdapter mAdapter;
    SelectPicDialog mPicDialog;
    /**
     * Order number read from the "no" extra and sent with every refund request.
     */
    String orderNo;
    /**
     * Target file for a camera capture, chosen once when getTakePhoto first creates the TakePhoto
     * instance.
     */
    Uri imageUri;
    /**
     * Read from the "orderState" extra, 0 when the extra is absent; applyRefund demands a picture
     * only when it equals 4.
     */
    int orderState;
    /**
     * Server path of the uploaded picture, set in uploadSuc and passed to applyRefund.
     */
    String image;

    /**
     * Call held back while a permission request is pending, so onRequestPermissionsResult can act
     * on it once the user answers.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected RefundPresent createPresenter() {
        return new RefundPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is built on the list created in initView, so this relies on initView having
        // run first; later changes reach the adapter through refresh.
        mAdapter = new RefundPicAdapter(this, mData, R.layout.item_refund_pic);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
        mData = new ArrayList<>();
        orderNo = getIntent().getStringExtra("no");
        orderState = getIntent().getIntExtra("orderState", 0);
        tvTitle.setText(getString(R.string.apply_refund));
        // The price extra is inserted as a string into the refund_money_parse format.
        tvRefundMoney.setText(String.format(getString(R.string.refund_money_parse), getIntent()
                .getStringExtra("price")));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(v -> finish());
        setOnClickListener(llAddCred, this);
        setOnClickListener(btnApplyRefund, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_cred:
                addPic();
                break;
            case R.id.btn_apply_refund:
                applyRefund();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can finish a capture or gallery pick and report
        // through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍照或者选择图片
     *
     * @param isCapture 是否拍照
     */
    private void selectPhoto(boolean isCapture) {
        // Fetching the instance first also ensures imageUri has been set before onPickFromCapture
        // uses it.
        TakePhoto takePhoto = getTakePhoto();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks use the library's own gallery, and compression is switched off before either kind
        // of pick starts.
        builder.setWithOwnGallery(true);
        takePhoto.onEnableCompress(null, false);
        takePhoto.setTakePhotoOptions(builder.create());
        if (isCapture) {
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
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler routes permission-guarded calls through
            // invoke before they reach TakePhotoImpl, which reports results back to this activity.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // The file name is the current time in milliseconds under a temp folder of external
            // storage. Because this runs only on first creation, later captures in the same
            // activity reuse the same file.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            imageUri = Uri.fromFile(file);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used, and it replaces any earlier picture, keeping mData at one
        // entry.
        if (result.getImages().get(0) != null) {
            String filePath = result.getImages().get(0).getOriginalPath();
            Log.i("1111", "takeSuccess：" + filePath);
            mData.clear();
            mData.add(filePath);
            mAdapter.refresh(mData);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is under way, so the call is kept until the user
        // answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome just computed, together with the held call, to the library to act on.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 添加图片
     */
    private void addPic() {
        // Only one proof picture is allowed; once one is chosen the user gets a tip instead of the
        // dialog.
        if (mData.size() == 1) {
            showMessage(R.string.upload_cred_tip);
        } else {
            // The dialog is built once and then reused. It sits at the bottom of the window, and
            // its layout width is set to the screen width in pixels.
            if (mPicDialog == null) {
                mPicDialog = new SelectPicDialog(this, R.style.dialog);
                mPicDialog.setCancelable(true);
                Window dialog = mPicDialog.getWindow();
                dialog.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lay = dialog.getAttributes();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                lay.width = dm.widthPixels;
                mPicDialog.setOnSelectListener(mOnSelectListener);
            }
            mPicDialog.show();
        }
    }

    /**
     * 申请退款
     */
    private void applyRefund() {
        String reason = mEtRefundReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            showMessage(getString(R.string.please_input_refund_reason));
        } else if (orderState == 4 && (mData == null || mData.size() == 0)) {
            showMessage(getString(R.string.please_upload_pic));
        } else if (mData == null || mData.size() == 0) {
            mPresenter.applyRefund(orderNo, reason, null);
        } else {
            // The refund request is not sent here; it is sent later from uploadSuc once the upload
            // answers.
            mPresenter.uploadRefundPic(mData);
        }
    }

    /**
     * 申请退款回调
     */
    @Override
    public void applyRefundSuc() {
        showMessage(getString(R.string.apply_refund_suc));
        // Posts OrderRefresh on RxBus so listeners can reload order data before this screen
        // closes.
        RxBus.getInstance().post(new OrderRefresh());
        finish();
    }

    /**
     * 上传图片成功
     *
     * @param image 上传结果
     */
    @Override
    public void uploadSuc(UploadFileBean image) {
        this.image = image.getFilePath();
        // The reason is read again because the user may have edited it while the upload was
        // running.
        String reason = mEtRefundReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            showMessage(getString(R.string.please_input_refund_reason));
        } else {
            mPresenter.applyRefund(orderNo, reason, this.image);
        }
    }

    /**
     * 选择图片事件监听,实现相册,相机选择的方法
     */
    private SelectPicDialog.OnSelectListener mOnSelectListener = new SelectPicDialog.OnSelectListener() {

        @Override
        public void toPaiZhao() {
            // Each choice starts the pick and then closes the dialog. The picked image arrives
            // later through onActivityResult and takeSuccess.
            selectPhoto(true);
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
