/*
 * Wraps ViewPager with a noScroll switch. While the switch is on, both touch hooks return false
 * without calling super, so a drag never turns or moves the page. setCurrentItem still changes
 * pages because it does not go through touch handling.
 */
package cn.calnefen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @description: 可禁止左右滑动的 ViewPager，禁止时只能通过 setCurrentItem 切换页面
 */

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 时不响应滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Skipping super here also leaves ViewPager's own drag tracking untouched for the whole
        // gesture.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the touches reach the page's own views.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
