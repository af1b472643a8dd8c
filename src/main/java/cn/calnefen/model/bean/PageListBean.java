/*
 * The list holds only the current page; comparing the page number against pages tells whether more
 * pages remain.
 */
package cn.calnefen.model.bean;

import java.util.List;

/**
 * 分页数据
 * @param <T> 列表项类型
 */
public class PageListBean<T> {

    private List<T> list;//当前页数据
    private int pages;//总页数

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public PageListBean() {
    }
}
