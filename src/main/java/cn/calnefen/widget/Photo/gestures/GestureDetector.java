package cn.calnefen.widget.Photo.gestures;

import android.view.MotionEvent;

/**
 * Turns raw MotionEvents into scale, drag and fling callbacks on the listener given to
 * setOnGestureListener.
 */
public interface GestureDetector {

    /**
     * 如果你正在缩放操作，返回true。
     *
     * @return 如果你正在缩放操作，返回true。
     */
    boolean isScaling();

    /**
     * 如果你正在拖拽操作，返回true。
     *
     * @return 如果你正在拖拽操作，返回true。
     */
    boolean isDragging();

    /**
     * 设置 OnGestureListener来回调。
     *
     * @param listener 监听对象。
     */
    void setOnGestureListener(OnGestureListener listener);
    /**
     * 处理触摸事件。
     *
     * @param ev 触摸事件。
     * @return 事件被处理时返回true。
     */
    boolean onTouchEvent(MotionEvent ev);
}
