/*
 * Drives a list from a List<T> with one row layout. getView asks ViewHolder for a recycled or
 * freshly inflated row, then hands that row's holder and its item to the subclass's convert. The
 * list is shared by reference, so a caller that changes it must call refresh or
 * notifyDataSetChanged before the rows update.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每一行用同一个布局，由 ViewHolder 缓存控件，子类只需在 convert 中绑定数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The list shown, held by reference: refresh replaces it, it is never copied. May be null,
     * which shows no rows.
     */
    protected List<T> mDatas;
    private int mLayoutId;

    /**
     * @param layoutId 每一行的布局
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which is how the adapter shows an empty list before any
        // data has been set.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder, so its views are found only once.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 绑定一行的数据
     *
     * @param position 行号
     * @param holder   该行的控件缓存
     * @param item     该行的数据
     */
    public abstract void convert(int position, ViewHolder holder, T item);

    /**
     * 刷新列表。The adapter takes the given list itself (callers often pass the very list it
     * already holds, so it is not cleared and refilled); null shows an empty list.
     */
    public void refresh(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }
}
