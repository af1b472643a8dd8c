/* Stand-in for TakePhoto's TakePhotoImpl (not served by any registry reachable here): starts the
 * system camera (ACTION_IMAGE_CAPTURE into the given Uri) or gallery (ACTION_PICK image/*) and
 * hands the chosen file's path back in a TResult. Compression and crop settings are kept but not
 * applied. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过系统相机或相册选图，结果回调给 TakeResultListener。
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Request codes of the two system screens, apart from the app's own codes.
     */
    private static final int RC_PICK_FROM_CAPTURE = 1001;
    private static final int RC_PICK_FROM_GALLERY = 1002;
    private static final String KEY_OUT_PUT_URI = "takephoto.outPutUri";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mOutPutUri;
    private CropOptions mCropOptions;
    private CompressConfig mCompressConfig;
    private boolean mShowCompressDialog;
    private TakePhotoOptions mTakePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutPutUri = savedInstanceState.getParcelable(KEY_OUT_PUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the capture Uri is saved here, while the library also saves its crop and
        // compression settings.
        outState.putParcelable(KEY_OUT_PUT_URI, mOutPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        mActivity.startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // The crop options are only stored; the library crops the captured photo before reporting
        // it, but here takeSuccess gets the uncropped file.
        mCropOptions = options;
        onPickFromCapture(outPutUri);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        // The limit is ignored and the system gallery returns one image, where the library lets
        // the user pick up to limit images and crops each.
        mCropOptions = options;
        onPickFromGallery();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Stored only, so nothing is compressed even with a non-null config, unlike the library.
        mCompressConfig = config;
        mShowCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mTakePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            mListener.takeSuccess(TResult.of(TImage.of(mOutPutUri.getPath())));
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            mListener.takeFail(null, "没有获取到图片");
            return;
        }
        try {
            mListener.takeSuccess(TResult.of(TImage.of(getPath(uri))));
        } catch (IOException e) {
            mListener.takeFail(null, "图片读取失败");
        }
    }

    /**
     * The file path of a picked image: a file Uri's path, the _data column of a content Uri, or
     * else a copy of its content in the cache directory.
     */
    private String getPath(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = mActivity.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File file = new File(mActivity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream input = resolver.openInputStream(uri);
        if (input == null) {
            throw new IOException("no content for " + uri);
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getAbsolutePath();
    }
}
