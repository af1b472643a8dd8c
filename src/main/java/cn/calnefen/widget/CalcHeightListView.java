/*
 * A ListView that measures itself tall enough for every row, so an enclosing ScrollView does the
 * scrolling instead of the list.
 */
package cn.calnefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @description: 计算全部高度的 ListView，放在 ScrollView 中时显示所有行，自身不滚动
 */

public class CalcHeightListView extends ListView {

    public CalcHeightListView(Context context) {
        super(context);
    }

    public CalcHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalcHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST and a huge size, ListView measures every row and takes their total height.
        // The size is shifted right by 2 because the top two bits of a spec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. Every row is created and measured, so the cost
        // grows with the adapter's size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
