/*
 * Shows the user's orders page by page in a ListView inside a pull-to-refresh layout. A pull-down
 * sets pageIndex to 1 and a pull-up increments it, and each asks MyOrdersPresent for that page
 * with "2". The presenter answers through showOrders, which replaces or extends datas, or through
 * refreshFailed. An OrderRefresh bus event, refreshOrder and a start 500 ms after setup each
 * reload through autoRefresh. Tapping a row opens OrderDetailActivity for that order.
 */
package cn.calnefen.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MyOrdersAdapter;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.PageListBean;
import cn.calnefen.present.MyOrdersPresent;
import cn.calnefen.rxbus.OrderRefresh;
import cn.calnefen.rxbus.RxBus;
import cn.calnefen.ui.activity.OrderDetailActivity;
import cn.calnefen.ui.fragment.view.MyOrdersView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class HasFinishFragment extends MvpFragment<MyOrdersPresent> implements MyOrdersView {

    @Bind(R.id.lv_my_orders)
    ListView lvMyOrders;
    @Bind(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.ll_no_orders)
    LinearLayout llNoOrders;

    /**
     * Backing list handed to the adapter; page 1 replaces it and later pages append to it.
     */
    List<MyOrder> datas;
    MyOrdersAdapter adapter;

    /**
     * Last page requested, counted from 1; showOrders and refreshFailed read it to tell a refresh
     * from a load-more.
     */
    int pageIndex;

    @Override
    protected MyOrdersPresent createPresenter() {
        return new MyOrdersPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_orders;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Events can arrive after unbind has nulled refreshLayout, hence the check.
        addSubscription(RxBus.getInstance().getObservable().subscribe(o -> {
            if (o instanceof OrderRefresh)
            {
                if (refreshLayout != null)
                {
                    refreshLayout.autoRefresh();
                }
            }
        }));

        lvMyOrders.setOnItemClickListener((adapterView, view, i, l) -> {
            // The row position indexes datas directly, so the adapter must keep the same order.
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class).putExtra("no", datas.get(i).getOrderNum());
            startActivity(intent);
        });
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 1;
                presenter.getOrders(pageIndex,"2");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // It is incremented before the request; refreshFailed undoes it if the call fails.
                pageIndex++;
                presenter.getOrders(pageIndex,"2");
            }
        });
        // The first load goes through autoRefresh, so the header shows and onRefresh resets
        // pageIndex.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound within these 500 ms.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, 500);
    }

    @Override
    protected void initData() {
        super.initData();
        datas = new ArrayList<>();
        adapter = new MyOrdersAdapter(getActivity(), datas, R.layout.item_finished,presenter);
        lvMyOrders.setAdapter(adapter);
    }

    /**
     * Loads page 1 without the pull header; showOrders still calls finishRefresh.
     */
    public void refreshData() {
        pageIndex = 1;
        presenter.getOrders(pageIndex,"2");
    }

    @Override
    public void showOrders(PageListBean<MyOrder> model) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefreshLoadMore();
        }
        // Placeholder visibility follows only this response's page, not the accumulated datas.
        if (model.getList().size() == 0)
        {
            llNoOrders.setVisibility(View.VISIBLE);
        }else{
            llNoOrders.setVisibility(View.GONE);
        }

        // Covers a reply that arrives before initData has built the list.
        if(datas == null)
            datas = new ArrayList<>();
        if (pageIndex == 1) {
            datas.clear();
        }
        // Example: with getPages() at 3, pageIndex 2 keeps load-more on and pageIndex 3 turns it
        // off, as does 0 pages on page 1.
        if (pageIndex >= model.getPages())
        {
            refreshLayout.setLoadMore(false);
        }else{
            refreshLayout.setLoadMore(true);
        }
        datas.addAll(model.getList());
        adapter.refresh(datas);
    }

    @Override
    public void refreshFailed() {
        // pageIndex still holds the failed page, which decides which spinner to stop.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefreshLoadMore();
            // the failed page is asked for again on the next load-more
            pageIndex--;
        }
    }

    @Override
    public void refreshOrder(String orderId) {
        // orderId is ignored and the whole list reloads from page 1.
        refreshLayout.autoRefresh();
    }


}
