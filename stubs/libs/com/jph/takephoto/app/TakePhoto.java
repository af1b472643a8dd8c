/* Stand-in for TakePhoto's TakePhoto interface (not served by any registry reachable here): picks a
 * photo from the camera or the gallery and reports the file to a TakeResultListener. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * 拍照或从相册选图。
 */
public interface TakePhoto {

    /**
     * Takes back what onSaveInstanceState kept, when the activity is made again.
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Keeps the file of a capture under way, for an activity that the system may destroy while
     * the camera is open.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Takes a photo with the camera into the file of outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Picks one image from the gallery.
     */
    void onPickFromGallery();

    /**
     * Takes a photo like onPickFromCapture; the crop options are kept but not applied.
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Picks from the gallery like onPickFromGallery (one image, within any limit); the crop
     * options are kept but not applied.
     */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /**
     * Compression settings; null turns compression off.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Must receive the activity's results; it answers only those of its own requests.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 选图结果回调。
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
