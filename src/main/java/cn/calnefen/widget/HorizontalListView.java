/*
 * Lays an adapter's item views side by side in one row. setAdapter and the data observer both lead
 * into fillViews, which rebuilds the children. onMeasure sizes each child with unlimited width and
 * the row with the sum of widths and the tallest height. onLayout places the children left to
 * right from the padding. Nothing scrolls, so children past the right edge are cut off.
 */
package cn.calnefen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 横向列表，把适配器的每一项从左到右排成一行（不滚动，超出宽度的部分不显示）
 */

public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * The adapter whose items are shown, or null for an empty row. Its observer registration
     * follows every setAdapter call.
     */
    private ListAdapter mAdapter;

    /**
     * Rebuilds the row whenever the adapter reports a change.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the previous adapter stops its changes from rebuilding this row after
        // it has been replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // This list has no selection.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // This list has no selection.
    }

    /**
     * Asks the adapter for every item's view, handing back the view that held the same position
     * before so the adapter can reuse it.
     */
    private void fillViews() {
        // The current children are collected before removal so they can be offered back as
        // convertView, matched by position.
        List<View> oldViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        // The InLayout methods are used because AdapterView's addView and removeAllViews throw
        // UnsupportedOperationException. They also skip a layout request per child, and one
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // The old view at the same index is offered whatever item it showed before, and
                // the adapter decides whether to reuse it or return a new view.
                View convertView = i < oldViews.size() ? oldViews.get(i) : null;
                View child = mAdapter.getView(i, convertView, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Views without params get ViewGroup's default, which is wrap_content in both
                    // directions.
                    params = generateDefaultLayoutParams();
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // match_parent and wrap_content are negative constants, so both fall to the
            // UNSPECIFIED branch below and the child takes its natural width.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A row has no width limit for its items; the height follows the list's own spec.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        // Children 100, 120 and 80 px wide with 8 px side padding want 316 px. Under an EXACTLY
        // 300 spec, resolveSize gives 300 and the last child runs past the edge.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            // Each child is top-aligned at the top padding with no gap between items, using the
            // sizes set in onMeasure as they are.
            child.layout(childLeft, childTop, childLeft + width, childTop + child.getMeasuredHeight());
            childLeft += width;
        }
    }
}
