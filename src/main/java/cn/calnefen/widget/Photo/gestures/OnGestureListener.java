package cn.calnefen.widget.Photo.gestures;

/**
 * Receives gestures from GestureDetector. In onScale, a scaleFactor of 1.1 enlarges by 10% and 0.9
 * shrinks by 10%.
 */
public interface OnGestureListener {

    /**
     * 图片缩放回调。
     *
     * @param scaleFactor scalefactor. >1 表示放大图片 ，<1表示缩小.
     * @param focusX      缩放中心 X.
     * @param focusY      缩放中心 Y.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 图片位移回调。
     *
     * @param dx 位移x
     * @param dy 位移y
     */
    void onDrag(float dx, float dy);

    /**
     * 甩动回调。
     *
     * @param startX     起始x
     * @param startY     起始y
     * @param velocityX  x轴方向的移动速度，像素/秒
     * @param velocityY  y轴方向的移动速度，像素/秒
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);
}
