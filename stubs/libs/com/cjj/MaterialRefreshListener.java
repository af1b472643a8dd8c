/* Stand-in for MaterialRefreshLayout's MaterialRefreshListener (com.cjj; not served by any registry
 * reachable here): what MaterialRefreshLayout calls on refresh and on load-more. */
package com.cjj;

/**
 * 刷新与加载更多回调。
 */
public abstract class MaterialRefreshListener {

    /**
     * Called on a pull-down at the list's top and on autoRefresh().
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Called when load-more is on and the list shows its last item.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
