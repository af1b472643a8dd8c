/*
 * An ImageView clipped to a circle. onSizeChanged rebuilds the circle from the view size and
 * padding, and every onDraw clips the canvas to that circle before ImageView paints the picture.
 */
package cn.calnefen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @description: 圆形图片，如头像
 * <p>
 * The drawable is drawn by ImageView itself and clipped to the largest circle that fits the
 * content area, so any drawable works, including Glide's cross-fade TransitionDrawable while it
 * animates.
 */

public class CircleImageView extends ImageView {
    /**
     * Built once per size change and reused on every draw, so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The picture fills the circle; Glide also crops to the view size for this scale type.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        // For a 100x80 view with 10 px padding on all sides, the content is 80x60, so the circle
        // has radius 30 centred at (50, 40).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before the clip and restoring after keeps the circle from limiting whatever the
        // view draws after onDraw.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
