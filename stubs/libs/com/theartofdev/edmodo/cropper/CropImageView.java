/* Stand-in for Android-Image-Cropper's CropImageView (not served by any registry reachable here):
 * an ImageView that loads an image from a Uri, keeps a crop rectangle of a fixed aspect ratio,
 * centred and as large as the image allows, draws its frame, and returns that part of the image.
 * The frame cannot be dragged. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪控件：按固定宽高比居中取最大裁剪框。
 */
public class CropImageView extends ImageView {
    private static final String TAG = "CropImageView";

    private final Paint mFramePaint = new Paint();
    private Bitmap mBitmap;
    /**
     * Crop rectangle in bitmap pixels.
     */
    private final Rect mCropRect = new Rect();
    private int mAspectRatioX;
    private int mAspectRatioY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Loads the image (at once, on the calling thread) and shows it with a fresh crop rectangle.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // Decodes the full-size image as stored and ignores its EXIF orientation, where the
            // library loads it on a background thread, samples a large image down to fit and turns
            // it upright by its EXIF data.
            mBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot load " + uri, e);
            mBitmap = null;
        }
        setImageBitmap(mBitmap);
        resetCropRect();
    }

    /**
     * Fixes the crop rectangle to aspectRatioX : aspectRatioY and fits it anew.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        resetCropRect();
    }

    /**
     * Sets the crop rectangle to the largest one of the aspect ratio, centred on the image (the
     * whole image while no ratio is set).
     */
    public void resetCropRect() {
        if (mBitmap == null) {
            return;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            if ((long) width * mAspectRatioY >= (long) height * mAspectRatioX) {
                cropWidth = Math.max(1, (int) ((long) height * mAspectRatioX / mAspectRatioY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * mAspectRatioY / mAspectRatioX));
            }
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        mCropRect.set(left, top, left + cropWidth, top + cropHeight);
        invalidate();
    }

    /**
     * The part of the image inside the crop rectangle, or null when no image is loaded.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, mCropRect.left, mCropRect.top, mCropRect.width(), mCropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF frame = new RectF(mCropRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, mFramePaint);
    }
}
