/*
 * Lets the user crop the image file named by the "filePath" intent extra to one of eight fixed
 * aspect ratios, then returns the result to the caller. initView loads the image asynchronously
 * and starts with the rb_heng_1 ratio. The radio group listener then changes the ratio, the
 * orientation flag and the size code together. Tapping mIvSure writes the cropped bitmap next to
 * the original under a new name and sends the path, size code and flag back with RESULT_OK.
 * Tapping mIvClose finishes without setting a result.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.utils.ByteUtil;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropImageActivity extends BaseActivity {
    @Bind(R.id.rb_heng_1)
    RadioButton mRbHeng1;
    @Bind(R.id.rb_shu_1)
    RadioButton mRbShu1;
    @Bind(R.id.rb_heng_2)
    RadioButton mRbHeng2;
    @Bind(R.id.rb_shu_2)
    RadioButton mRbShu2;
    @Bind(R.id.rb_heng_3)
    RadioButton mRbHeng3;
    @Bind(R.id.rb_shu_3)
    RadioButton mRbShu3;
    @Bind(R.id.rb_heng_6)
    RadioButton mRbHeng6;
    @Bind(R.id.rb_shu_6)
    RadioButton mRbShu6;
    @Bind(R.id.rg_crop)
    RadioGroup mRgCrop;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_sure)
    ImageView mIvSure;
    @Bind(R.id.cropImageView)
    CropImageView mCropImageView;
    private String filePath;
    /**
     * Returned as the "cropSize" extra. Each heng/shu pair of buttons shares one code, which is
     * set in the same case as the ratio.
     */
    private String cropSize;//尺寸：1.2.3.6
    /**
     * Returned as the "heng" extra: true for the rb_heng_* buttons and false for rb_shu_*. It
     * starts true to match the initial ratio.
     */
    private boolean isHeng = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initView() {
        super.initView();
        filePath = getIntent().getStringExtra("filePath");
        mCropImageView.setImageUriAsync(Uri.fromFile(new File(filePath)));
        // The initial ratio and code are the same as in the rb_heng_1 case, so the returned state
        // matches the crop window even if no radio button is ever changed.
        mCropImageView.setAspectRatio(413, 295);
        cropSize = "1";
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mIvClose.setOnClickListener(view -> finish());
        mIvSure.setOnClickListener(view -> cropImage());
        // Within each heng/shu pair the same two numbers are used, swapped. For example, rb_heng_2
        // sets 566:389 and rb_shu_2 sets 389:566, so inside one size code only the orientation
        // differs.
        mRgCrop.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_heng_1:
                    mCropImageView.setAspectRatio(413, 295);
                    isHeng = true;
                    cropSize = "1";
                    break;
                case R.id.rb_shu_1:
                    mCropImageView.setAspectRatio(295, 413);
                    isHeng = false;
                    cropSize = "1";
                    break;
                case R.id.rb_heng_2:
                    mCropImageView.setAspectRatio(566, 389);
                    isHeng = true;
                    cropSize = "2";
                    break;
                case R.id.rb_shu_2:
                    mCropImageView.setAspectRatio(389, 566);
                    isHeng = false;
                    cropSize = "2";
                    break;
                case R.id.rb_heng_3:
                    mCropImageView.setAspectRatio(1003, 732);
                    isHeng = true;
                    cropSize = "3";
                    break;
                case R.id.rb_shu_3:
                    mCropImageView.setAspectRatio(732, 1003);
                    isHeng = false;
                    cropSize = "3";
                    break;
                case R.id.rb_heng_6:
                    mCropImageView.setAspectRatio(1795, 1181);
                    isHeng = true;
                    cropSize = "6";
                    break;
                case R.id.rb_shu_6:
                    mCropImageView.setAspectRatio(1181, 1795);
                    isHeng = false;
                    cropSize = "6";
                    break;
            }
            // Puts the crop window back to its initial rectangle under the ratio just set, rather
            // than keeping the rectangle from the previous choice.
            mCropImageView.resetCropRect();
        });
    }

    private void cropImage() {
        String tempPath = filePath;
        Bitmap bitmap = mCropImageView.getCroppedImage();
        // No image is there to crop until it has loaded, or when it can't be read.
        if (bitmap == null) {
            return;
        }
        // insert a timestamp before the file extension only
        int dotIndex = tempPath.lastIndexOf(".");
        // Example: "/a/photo.jpg" at millis 123 becomes "/a/photo_123.jpg". The path that
        // savebyte2File returns is what goes back to the caller.
        tempPath = ByteUtil.savebyte2File(tempPath.substring(0, dotIndex) + "_" + System.currentTimeMillis() + tempPath.substring(dotIndex), Bitmap2Bytes(bitmap));
        Log.d("------->", tempPath);
        setResult(RESULT_OK, new Intent()
                .putExtra("filePath", tempPath)
                .putExtra("cropSize", cropSize)
                .putExtra("heng", isHeng)
        );
        finish();
    }

    /**
     * Encodes the whole bitmap into memory as JPEG at quality 80, whatever extension the output
     * name keeps. The returned array is the complete file content to be written.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }
}
