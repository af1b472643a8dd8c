/*
 * Shows the user's pending picture print files in a list, keeps a running price for the checked
 * ones, and submits the checked file ids as one order. initView prepares the list, and initData
 * builds the adapter and asks the presenter for plans. The presenter then calls back into
 * showPlanList, refreshTotalPrice, refreshData or commitOrderSuc, which update the list, recompute
 * the total or open payment. The "1" passed to the presenter is sent unchanged with every request.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.adapter.CommitOrdersAdapter;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.present.CommitOrderPresent;
import cn.calnefen.ui.activity.view.CommitOrderView;

import java.util.ArrayList;
import java.util.List;

public class CommitPicOrderActivity extends MvpActivity<CommitOrderPresent> implements CommitOrderView, View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.rv_orders)
    RecyclerView rvOrders;
    @Bind(R.id.ll_continue_add)
    LinearLayout llContinueAdd;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btn_commit_order)
    Button btnCommitOrder;

    /**
     * Filled by showPlanList and read by calcTotalPrice, checkNum and refreshData, so initData
     * must create it before any presenter callback arrives.
     */
    List<PlanFileBean> data;
    CommitOrdersAdapter adapter;
    /**
     * Sum of unit price times print count over checked files, always rebuilt from zero rather than
     * adjusted.
     */
    double totalPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected CommitOrderPresent createPresenter() {
        return new CommitOrderPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        AppContext.getInstance().addActivityLinkedList(this);
        tvTitle.setText(getString(R.string.pic_order));
        rvOrders.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickListener(llContinueAdd, this);
        setOnClickListener(btnCommitOrder, this);
    }

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        // The adapter gets the presenter plus a callback, so a change made on a row can ask this
        // activity to recompute the total through calcTotalPrice.
        adapter = new CommitOrdersAdapter(this, data, R.layout.item_commit_order, mPresenter, new CommitOrdersAdapter.Refresh() {
            @Override
            public void refreshTotalPrice() {
                calcTotalPrice();
            }
        });
        rvOrders.setAdapter(adapter);
        // First load; the list stays empty until the presenter answers through showPlanList.
        mPresenter.getPlanList("1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_continue_add:
                startActivity(new Intent(this, PrintPicBySelfActivity.class));
                break;
            case R.id.btn_commit_order:
                commitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the ids of checked files as one comma-separated string, but only if at least one file
     * is checked and the checked files total no more than six copies.
     */
    private void commitOrder() {
        List<PlanFileBean> data = adapter.getData();
        List<String> checkedFile = new ArrayList<>();
        for (PlanFileBean bean : data) {
            if (bean.getChecked()) {
                checkedFile.add(bean.getFileId());
            }
        }
        // With nothing checked, only a message is shown and no request is sent.
        if (checkedFile.size() == 0) {
            showMessage(getString(R.string.please_select_print_pic));
        } else {
            if(!checkNum()){
                showMessage(getString(R.string.most_print_pic));
            }else{
                // Example: checked ids "a" and "b" build "a,b,", and the substring below drops the
                // trailing comma to give "a,b"; the list is non-empty here, so the string is never
                // empty.
                String orderIds = "";
                for (int i = 0; i < checkedFile.size(); i++) {
                    orderIds += checkedFile.get(i) + ",";
                }
                mPresenter.commitOrder("1", orderIds.substring(0, orderIds.length() - 1));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the plan list whenever a new intent reaches this existing instance, so files
        // added since the first load appear.
        mPresenter.getPlanList("1");
    }

    @Override
    public void showPlanList(List<PlanFileBean> model) {
        // Reset before summing so a repeat load does not add to the old total; a checked file at
        // 2.5 per copy with 4 copies plus unchecked files gives 10.0.
        totalPrice = 0;
        data.clear();
        data.addAll(model);
        for (PlanFileBean order : data) {
            if (order.getChecked()) {
                totalPrice += order.getUnitPrice() * order.getPrintNum();
            }
        }
        adapter.refresh(data);
        tvTotalPrice.setText(String.format(getString(R.string.price_yuan), totalPrice));
    }

    @Override
    public void refreshTotalPrice(int position) {
        // The position is ignored; the whole total is recomputed from the list.
        calcTotalPrice();
    }

    private void calcTotalPrice() {
        totalPrice = 0;
        for (PlanFileBean order : data) {
            if (order.getChecked()) {
                totalPrice += order.getUnitPrice() * order.getPrintNum();
            }
        }
        tvTotalPrice.setText(String.format(getString(R.string.price_yuan), totalPrice));
    }

    @Override
    public void commitOrderSuc(OrderBean model) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        // The payment screen reads the order number under "no" and the total amount under "price".
        intent.putExtra("no", model.getOrderNum());
        intent.putExtra("price", model.getTotalAmount());
        startActivity(intent);
    }

    @Override
    public void refreshData(int position) {
        // The guard only skips empty or missing lists; position must still be a valid index or
        // remove throws.
        if(data!=null&&data.size()>0){
            data.remove(position);
            adapter.refresh(data);
        }
    }

    /**
     * Counts copies, not files: two checked files printed 3 times each give 6, which is still
     * within the limit of 6.
     */
    private Boolean checkNum(){
        int count=0;
        for(PlanFileBean file:data){
            if(file.getChecked()){
                count+=file.getPrintNum();
            }
        }
        // True when the checked copies add up to 6 or fewer; an empty selection counts 0 and
        // passes, which is why commitOrder tests for no checked files first.
        return count>6?false:true;
    }
}
