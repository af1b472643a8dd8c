/*
 * Turns touches into edits of a supplementary matrix: pinches go to a ScaleGestureDetector, and
 * drags and taps go to a GestureDetector. After each edit, checkMatrixBounds pulls the picture
 * back into place and the combined matrix is handed to ImageView. Every image setter and every
 * size change calls resetMatrix, which refits the picture and clears the zoom and pan, so a newly
 * shown image always starts at the whole-picture fit.
 */
package cn.calnefen.widget.Photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * @description: 可缩放的图片控件：图片居中完整显示，双指缩放、拖动，双击放大或还原，单击回调 OnPhotoTapListener
 * <p>
 * The image is drawn through the view's matrix: a base matrix fits it into the view, and the
 * user's zoom and pan are applied on top of it. Any drawable works, including Glide's cross-fade
 * TransitionDrawable.
 */
public class PhotoView extends ImageView {
    /**
     * These limits apply to the supplementary matrix alone, which getScale reads. So 1.0 means the
     * fitted whole picture and 3.0 means three times that, whatever the drawable's pixel size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Fits the drawable into the view, centred.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * One reused instance that getDrawMatrix rebuilds on every call, rather than allocating a new
     * matrix each time.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // super is called directly because ImageView uses the matrix passed to setImageMatrix only
        // with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The zoom stays between MIN_SCALE and MAX_SCALE.
                if (scale * factor > MAX_SCALE) {
                    // Example: at scale 2.5, a pinch factor of 1.4 would give 3.5. The factor
                    // becomes 3.0 / 2.5 = 1.2, so the zoom lands exactly on MAX_SCALE.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // The padding is subtracted because the matrix maps into the content area, which
                // ImageView draws offset by the padding.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                checkAndDisplayMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Ignoring drags while a pinch runs stops the pinch from also panning the picture.
                if (!mScaleDetector.isInProgress()) {
                    // distanceX and distanceY are the old position minus the new one, so they are
                    // negated to move the picture with the finger. checkMatrixBounds then cancels
                    // any part of the move that would open a gap at an edge.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplayMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms in on the tapped point, or back to the whole picture when already zoomed.
                float scale = getScale();
                // Example: at scale 1.0 the target is 2.0 and the factor is 2.0. At 2.6 the target
                // is 1.0 and the factor is about 0.385.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / scale;
                // Zooming back out around an off-centre tap leaves an offset behind.
                // checkMatrixBounds removes it by centring the picture, which now fits.
                mSuppMatrix.postScale(factor, factor, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only a tap on the picture itself is reported, as fractions of its shown size.
                RectF displayRect = getDisplayRect();
                if (mPhotoTapListener != null && displayRect != null) {
                    float x = e.getX() - getPaddingLeft();
                    float y = e.getY() - getPaddingTop();
                    if (displayRect.contains(x, y)) {
                        // Example: for a display rect with left 100 and width 400, a tap at
                        // content x 300 gives (300 - 100) / 400 = 0.5.
                        float xResult = (x - displayRect.left) / displayRect.width();
                        float yResult = (y - displayRect.top) / displayRect.height();
                        mPhotoTapListener.onPhotoTap(PhotoView.this, xResult, yResult);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置图片单击监听
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Because every setter resets, each later image that a loader sets also drops the zoom and
        // pan left over from the previous image.
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is 0, so resetMatrix leaves the base matrix as identity. The
        // first real fit is computed here, once the view has a size.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable, touches go to plain ImageView handling and no gesture can change the
        // matrices.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fits the current drawable into the view again and drops the user's zoom and pan.
     */
    private void resetMatrix() {
        // ImageView's constructor can set an image before this class's fields exist.
        if (mBaseMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        // Without a drawable or a positive content size, the base matrix stays identity until the
        // next setter or size change.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // A drawable without a size (such as a colour) is stretched over the view by
            // ImageView itself.
            if (drawableWidth > 0 && drawableHeight > 0) {
                // Example: a 1000 x 500 image in a 400 x 400 content area is scaled by 0.4 to 400
                // x 200, then moved down 100 so that it sits centred.
                mBaseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                        new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            }
        }
        setImageMatrix(getDrawMatrix());
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        setImageMatrix(getDrawMatrix());
    }

    /**
     * Keeps the picture centred along a side where it is smaller than the view, and its edges at
     * the view's edges along a side where it is larger.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float deltaX = 0;
        float deltaY = 0;
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        if (rect.height() <= viewHeight) {
            // Example: with a content height of 800 and a picture 400 tall whose top is at 100,
            // deltaY = (800 - 400) / 2 - 100 = 100. The top moves to 200.
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction goes into the supplementary matrix, so it persists into the next gesture
        // and getScale is unaffected.
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    private Matrix getDrawMatrix() {
        // postConcat applies the user's zoom and pan after the fit, so they act in content pixels.
        // This is why the gesture focus points are given in content coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * @return where the picture is shown, in content coordinates (inside the padding); null
     * without a drawable
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size is mapped as the whole content area instead, so taps
        // and bounds still have a rectangle to work with.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            mDisplayRect.set(0, 0, getContentWidth(), getContentHeight());
        } else {
            mDisplayRect.set(0, 0, drawableWidth, drawableHeight);
        }
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // Reading only the x scale is enough: every postScale here uses the same factor on both
        // axes and nothing rotates.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 图片单击监听
     */
    public interface OnPhotoTapListener {
        /**
         * 单击图片时回调
         *
         * @param view 被点击的控件
         * @param x    点击位置在图片宽度上的比例，0 到 1
         * @param y    点击位置在图片高度上的比例，0 到 1
         */
        void onPhotoTap(View view, float x, float y);
    }
}
