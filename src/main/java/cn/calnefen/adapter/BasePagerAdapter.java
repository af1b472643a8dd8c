/*
 * Keeps only the context and the item list for pager subclasses; it implements none of
 * PagerAdapter's abstract methods, so counting and page creation are left entirely to subclasses.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器基类：保存上下文和数据列表，页面的创建和销毁由子类实现。
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context mContext;
    /**
     * Not final: subclasses may replace the list.
     */
    protected List<T> mList;

    public BasePagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }
}
