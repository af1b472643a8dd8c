/*
 * Inflates a row once and stores itself as that row's tag, so when the list recycles the row,
 * CommonAdapter gets the same holder back through get. getView finds a child with findViewById the
 * first time an id is asked for, and serves later calls from a SparseArray. The typed helpers
 * resolve a view this way and set one property on it.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的行控件缓存：一行一个，保存在行 View 的 tag 里，控件按 id 查找一次后缓存。
 */
public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, since an adapter must return its rows unattached.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Returns the holder of a recycled row, or inflates a new row when convertView is null.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The cast relies on every recycled view having been inflated by this class, which set the
        // holder as its tag.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过 id 获取行内控件，返回类型由调用处决定
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * 设置 TextView 的文字
     */
    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /**
     * 设置 ImageView 的图片资源
     */
    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    /**
     * 设置控件的点击事件；每次绑定都会替换上一次的监听
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
}
