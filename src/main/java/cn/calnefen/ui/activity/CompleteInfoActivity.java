/*
 * Shows the signed-in user's profile and lets the user edit it one field at a time, sending each
 * change to the presenter as a key and a value. initData reads the user from the app context and
 * initInfo writes it into the bound views. Nickname, email and address are edited in
 * InfoSettingActivity and come back through onActivityResult, while gender and age are picked in
 * option pickers built on first use. The avatar is taken by camera or gallery through TakePhoto,
 * whose permission checks pass through invoke and onRequestPermissionsResult. A finished upload
 * saves the new icon URL and updates the profile, and each successful update fetches the user info
 * again.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.present.CompleteInfoPresent;
import cn.calnefen.ui.activity.view.CompleteInfoView;
import cn.calnefen.utils.ByteUtil;
import cn.calnefen.utils.CompressImageUtil;
import cn.calnefen.utils.FileUtils;
import cn.calnefen.widget.SelectPicDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人信息页面
 */
public class CompleteInfoActivity extends MvpActivity<CompleteInfoPresent> implements CompleteInfoView, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = "CompleteInfoActivity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.ll_nick_name)
    LinearLayout llNickName;
    @Bind(R.id.img_avatar_tip)
    ImageView imgAvatarTip;
    @Bind(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.img_sex_tip)
    ImageView imgSexTip;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.img_age_tip)
    ImageView imgAgeTip;
    @Bind(R.id.ll_email)
    LinearLayout llEmail;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.img_email_tip)
    ImageView imgEmailTip;
    @Bind(R.id.ll_living_place)
    View llLivingPlace;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.img_address_tip)
    ImageView imgAddressTip;
    @Bind(R.id.ll_sex)
    View llSex;
    @Bind(R.id.ll_age)
    View llAge;
    @Bind(R.id.ll_avatar)
    View llAvatar;

    /**
     * The camera writes to this file URI. getTakePhoto sets it to a timestamped jpg under external
     * storage /temp, so it is null until getTakePhoto has run once.
     */
    Uri imageUri;
    /**
     * Built on the first avatar tap and reused afterwards; each choice in mOnSelectListener
     * dismisses it.
     */
    SelectPicDialog mPicDialog;
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that invoke delayed while a permission request is pending (WAIT).
     * It is handed to handlePermissionsResult once the user answers.
     */
    private InvokeParam invokeParam;

    private final int CAPTURE = 201;
    private final int ALBUM = 202;
    /**
     * These request codes go to InfoSettingActivity. onActivityResult matches them and reads the
     * extra named address, email or nickName.
     */
    public static final int EDIT_ADDRESS = 203;
    public static final int EDIT_EMAIL = 204;
    public static final int EDIT_NICK_NAME = 205;

    /**
     * This is the user object that initData reads and uploadSuc updates. initInfo and the age loop
     * use it without a null check, so getAppUser must return a user here.
     */
    PersonalBean personalBean;
    /**
     * Zero-based row in ages for the current age, used to open the age picker on that row and
     * updated on each pick. It stays 0 (age "1") when the stored age matches no entry.
     */
    private int ageIndex = 0;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerView pvTime;
    private OptionsPickerView pvAge;
    private OptionsPickerView pvGender;
    /**
     * Holds the strings "1" to "100", filled in initData, so index i holds the text of i + 1.
     */
    private List<String> ages = new ArrayList<>();
    /**
     * The picker row number indexes this list directly, so the order of the three entries decides
     * which value each row sends.
     */
    private List<String> genders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected CompleteInfoPresent createPresenter() {
        return new CompleteInfoPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.complete_info));
    }

    /**
     * initInfo needs personalBean, so the user is fetched first. The loop then builds ages and, in
     * the same pass, looks for the stored age.
     */
    @Override
    protected void initData() {
        super.initData();
        personalBean = AppContext.getInstance().getAppUser();

        initInfo();
        genders.add("男");
        genders.add("女");
        genders.add("保密");
        for (int i = 0; i < 100; i++) {
            ages.add("" + (i + 1));
            // The comparison is on strings. For a stored "25", i = 24 gives "25" and ageIndex
            // becomes 24. A stored value such as "025", or a null age, matches nothing and leaves
            // ageIndex at 0.
            if (ages.get(i).equals(personalBean.getAge())) {
                ageIndex = i;
            }
        }

    }

    private void initInfo() {
        // The current time is added as a query so every load uses a new URL, which makes Glide
        // fetch the image again instead of reusing a cached copy of an older avatar.
        final String url = personalBean.getIconUrl() + "?" + System.currentTimeMillis();
        Glide.with(this).load(url).into(ivAvatar);

        tvPhoneCode.setText(personalBean.getMobile());
        tvNickName.setText(personalBean.getNickName());
        tvSex.setText(personalBean.getSex());
        tvAge.setText(personalBean.getAge());
        tvEmail.setText(personalBean.getEmail());
        tvAddress.setText(personalBean.getAddress());
    }

    /**
     * All six editable rows share this activity as their listener, so onClick tells them apart by
     * view id. tvPhoneCode gets no listener, so the number is shown but not edited here.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        // Back only closes the screen; nothing is left to save, because each change is sent to the
        // presenter when it is made.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llNickName.setOnClickListener(this);
        llEmail.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llAvatar.setOnClickListener(this);
        llLivingPlace.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // Built only on the first tap and shown again on later taps. The listener is
                // attached once, here.
                if (mPicDialog == null) {
                    mPicDialog = new SelectPicDialog(CompleteInfoActivity.this, R.style.dialog);
                    mPicDialog.setCancelable(true);
                    Window win = mPicDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    lp.width = dm.widthPixels;
                    mPicDialog.setOnSelectListener(mOnSelectListener);
                }
                mPicDialog.show();
                break;
            case R.id.ll_nick_name:
                // InfoSettingActivity receives the field type and the current text, and its answer
                // comes back in onActivityResult under EDIT_NICK_NAME.
                startActivityForResult(new Intent(CompleteInfoActivity.this, InfoSettingActivity.class).putExtra("type", "nickName").putExtra("value", tvNickName.getText().toString()), EDIT_NICK_NAME);
                break;
            case R.id.ll_sex:

                // Built once. Its listener shows the chosen entry and sends it as "sex"; options1
                // indexes genders, so picking the second row sends genders.get(1).
                if (pvGender == null) {
                    pvGender = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvSex.setText(genders.get(options1));
                            mPresenter.updateUserInfo("sex", genders.get(options1));
                            Log.d("onOptionsSelect ", "onOptionsSelect: === " + genders.get(options1));
                        }
                    }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish))
                            .setCancelColor(getResources().getColor(R.color.c31B175)).setSubmitColor(getResources().getColor(R.color.c31B175))
                            .setContentTextSize(16).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
                    pvGender.setPicker(genders);
                }
                pvGender.show();
                break;
            case R.id.ll_age:
                // Built once, but setSelectOptions runs before every show so the wheel opens on
                // the last pick or the stored age; with ageIndex 24 it opens on "25".
                if (pvAge == null) {
                    pvAge = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // ageIndex is kept in step with the choice so that the next opening
                            // starts on it.
                            ageIndex = options1;
                            String age = ages.get(options1);
                            tvAge.setText(String.valueOf(age));
                            mPresenter.updateUserInfo("age", String.valueOf(age));
                        }
                    }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish))
                            .setCancelColor(getResources().getColor(R.color.c31B175)).setSubmitColor(getResources().getColor(R.color.c31B175))
                            .setContentTextSize(16).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
                    pvAge.setPicker(ages);
                }

                pvAge.setSelectOptions(ageIndex);
                pvAge.show();
                break;
            case R.id.ll_email:
                startActivityForResult(new Intent(CompleteInfoActivity.this, InfoSettingActivity.class).putExtra("type", "email").putExtra("value", tvEmail.getText().toString()), EDIT_EMAIL);
                break;
            case R.id.ll_living_place:
                startActivityForResult(new Intent(CompleteInfoActivity.this, InfoSettingActivity.class).putExtra("type", "address").putExtra("value", tvAddress.getText().toString()), EDIT_ADDRESS);
                break;
        }
    }

    private int getAge(Date birthday, Date today) {
        int age = 0;
        String[] birthdayStr = sdf.format(birthday).split("-");
        String[] todayStr = sdf.format(today).split("-");
        int year = Integer.parseInt(todayStr[0]) - Integer.parseInt(birthdayStr[0]);
        int month = Integer.parseInt(todayStr[1]) - Integer.parseInt(birthdayStr[1]);
        int day = Integer.parseInt(todayStr[2]) - Integer.parseInt(birthdayStr[2]);
        if (year > 0) {
            if (month > 0) {
                age = year;
            } else if (month < 0) {
                age = (year - 1) > 0 ? (year - 1) : age;
            } else {
                if (day >= 0) {
                    age = year;
                } else {
                    age = (year - 1) > 0 ? (year - 1) : age;
                }
            }
        }
        return age;
    }

    /**
     * Camera and album both go through selectPhoto with cropping, and every choice, cancel
     * included, closes the dialog.
     */
    private SelectPicDialog.OnSelectListener mOnSelectListener = new SelectPicDialog.OnSelectListener() {
        @Override
        public void toPaiZhao() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, so camera and crop results reach takeSuccess. The
        // switch below acts only on the three edit codes with RESULT_OK, and any other code passes
        // through unused.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_ADDRESS:
                    // The view is updated at once, before the server answers, and the same text is
                    // sent under the key of the same name.
                    String address = data.getStringExtra("address");
                    tvAddress.setText(address);
                    mPresenter.updateUserInfo("address", address);
                    break;
                case EDIT_EMAIL:
                    String email = data.getStringExtra("email");
                    tvEmail.setText(email);
                    mPresenter.updateUserInfo("email", email);
                    break;
                case EDIT_NICK_NAME:
                    String nickName = data.getStringExtra("nickName");
                    tvNickName.setText(nickName);
                    mPresenter.updateUserInfo("nickName", nickName);
                    break;
            }
        }
    }

    private void getAndUploadPic(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileUtils.getRealPathByUri(CompleteInfoActivity.this, uri);
            try {
                byte[] data1 = CompressImageUtil.compressImage(path);
                File file = new File(getCacheDir(), "avatar.jpg");
                if (file.exists()) {
                    file.delete();
                }
                path = file.getAbsolutePath();
                path = ByteUtil.savebyte2File(path, data1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mPresenter.uploadAvatar(path);
        }
    }

    /**
     * Turns on TakePhoto's own gallery and turns off its compression before either pick, so each
     * call applies the same settings.
     */
    private void selectPhoto(boolean isCapture) {
        TakePhoto takePhoto = getTakePhoto();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);

        takePhoto.onEnableCompress(null, false);
        takePhoto.setTakePhotoOptions(builder.create());

        if (isCapture) {
            // Capture writes to imageUri, which getTakePhoto set above, and is then cropped with
            // getCropOptions.
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else {
            // Picks at most one image from the gallery, which matches takeSuccess reading only the
            // first image.
            takePhoto.onPickMultipleWithCrop(1,getCropOptions());
        }
    }

    /**
     * Crops to an 800 by 800 output, using TakePhoto's own crop screen rather than the system one.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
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
        // TakePhoto stores its pending state before the activity saves its own, which pairs with
        // the restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created once and then cached. The invocation handler wraps TakePhotoImpl so that each
     * TakePhoto call passes through invoke for a permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // The capture file is chosen once, named by creation time in milliseconds, and its
            // parent folder is created when missing.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            imageUri = Uri.fromFile(file);
        }
        return takePhoto;
    }

    /**
     * Uploads the original path of the first returned image; the presenter's answer arrives in
     * uploadSuc.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result.getImages().get(0) != null) {
            String filePath = result.getImages().get(0).getOriginalPath();
            Log.d("1111", "takeSuccess：" + filePath);
            mPresenter.uploadAvatar(filePath);
        }
    }

    /**
     * A failed pick leaves the avatar and the profile as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * A cancelled pick also changes nothing.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * Checks the permission for the method TakePhoto is about to run. Only the WAIT result keeps
     * the call for later; every type is returned so TakePhoto knows whether to go on.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The user's answer resumes the stored call, or reports takeFail when refused.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void uploadSuc(UploadFileBean model) {
        Log.d("-------->", model.getFileUrl());
        // Adds a time query to the new URL as well, so Glide reloads the new picture instead of a
        // cached one.
        String url = model.getFileUrl() + "?" + System.currentTimeMillis();
        Glide.with(this).load(url).into(ivAvatar);

        // The saved local user keeps the URL with the time query, while the server receives the
        // bare file URL in the update below.
        if (personalBean != null) {
            personalBean.setIconUrl(url);
            AppContext.getInstance().saveLoginUser(personalBean);
        }
        mPresenter.updateUserInfo("iconUrl", model.getFileUrl());
    }

    /**
     * Each successful field update, the avatar included, asks the presenter to fetch the user info
     * again.
     */
    @Override
    public void updateSuc() {

        mPresenter.getUserInfo();
    }
}
