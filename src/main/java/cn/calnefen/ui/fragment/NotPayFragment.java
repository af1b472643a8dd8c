/*
 * Shows the user's orders awaiting payment in a paged list with pull-to-refresh and load-more;
 * every request passes status "0" to the presenter. initData builds the shared datas list and its
 * adapter, and initEvent wires the listeners and schedules a first refresh. Each refresh or
 * load-more sets pageIndex and asks the presenter for that page. The presenter answers through
 * showOrders or refreshFailed, which read pageIndex to pick which indicator to stop and whether to
 * replace or append rows. An OrderRefresh event on the RxBus, or a refreshOrder call, reloads from
 * page one through autoRefresh.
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
 * 待付款
 *
 */

public class NotPayFragment extends MvpFragment<MyOrdersPresent> implements MyOrdersView {

    @Bind(R.id.lv_my_orders)
    ListView lvMyOrders;
    MyOrdersAdapter adapter;
    List<MyOrder> datas;
    @Bind(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    /**
     * Page last requested: 1 means the list is replaced, higher values append. It stays 0 until
     * the first refresh sets it.
     */
    int pageIndex;
    @Bind(R.id.ll_no_orders)
    LinearLayout llNoOrders;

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
        // Any OrderRefresh posted on the bus triggers the same reload as a pull-down, and other
        // event types are ignored. The null check covers events that arrive after unbind cleared
        // the field.
        addSubscription(RxBus.getInstance().getObservable().subscribe(o -> {
            if (o instanceof OrderRefresh) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }));

        lvMyOrders.setOnItemClickListener((parent, view, position, id) -> {
            // Opens the detail screen with the tapped order's number under the extra key "no";
            // position indexes straight into datas.
            startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("no", datas.get(position).getOrderNum()));
        });
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 1;
                presenter.getOrders(pageIndex, "0");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more moves to the next page, for example from 2 to 3, and refreshFailed
                // steps back to 2 if page 3 fails.
                pageIndex++;
                presenter.getOrders(pageIndex, "0");
            }
        });
        // The first load goes through autoRefresh, so it reaches the listener set just above.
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
        adapter = new MyOrdersAdapter(getActivity(), datas, R.layout.item_not_pay, presenter);
        lvMyOrders.setAdapter(adapter);
    }

    /**
     * Requests page one directly, bypassing the refresh layout; showOrders still calls
     * finishRefresh for it because pageIndex is 1.
     */
    public void refreshData() {
        pageIndex = 1;
        presenter.getOrders(pageIndex, "0");
    }

    @Override
    public void showOrders(PageListBean<MyOrder> model) {
        // pageIndex tells which gesture started the request: 1 stops the pull-down indicator, any
        // other value stops the load-more footer.
        if (pageIndex == 1){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishRefreshLoadMore();
        }
        // The empty view depends only on this response's list size, not on rows already held.
        if (model.getList().size() == 0){
            llNoOrders.setVisibility(View.VISIBLE);
        }else {
            llNoOrders.setVisibility(View.GONE);
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (pageIndex == 1) {
            datas.clear();
        }
        // With getPages() equal to 3, pages 1 and 2 leave load-more on and page 3 turns it off.
        if (pageIndex >= model.getPages()) {
            refreshLayout.setLoadMore(false);
        } else {
            refreshLayout.setLoadMore(true);
        }
        // Rows are appended after the page-one clear, so page one replaces the list and later
        // pages extend it.
        datas.addAll(model.getList());
        adapter.refresh(datas);

    }

    @Override
    public void refreshFailed() {
        if (pageIndex == 1){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishRefreshLoadMore();
            // the failed page is asked for again on the next load-more
            pageIndex--;
        }
    }

    @Override
    public void refreshOrder(String orderId) {
        // A change to a single order reloads the whole list from page one through the refresh
        // listener.
        refreshLayout.autoRefresh();
    }
}
