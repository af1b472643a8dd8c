/*
 * Shows the user's pending print files, lets them tick files, keeps a running total price and
 * submits the ticked files as an order. The presenter loads the list with type "0" in initData and
 * again in onNewIntent, and showPlanList copies it into the list the adapter displays. The
 * adapter's Refresh callback and refreshTotalPrice both recompute the total. Adding a file asks
 * for storage permission, shows a bottom dialog to pick doc, pdf or ppt, opens OpenDBFileActivity
 * for a result and forwards the returned path to DocSetActivity. A successful commit opens
 * PayOrderActivity with the order's number and amount.
 */
package cn.calnefen.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import cn.calnefen.widget.UpFileDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CommitDocOrderActivity extends MvpActivity<CommitOrderPresent> implements CommitOrderView , View.OnClickListener{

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
     * Created in initData, handed to the adapter and refilled in place by showPlanList.
     * calcTotalPrice and checkNum read it.
     */
    List<PlanFileBean> data;
    CommitOrdersAdapter adapter;
    /**
     * Created on the first tap of the add row and reused after that.
     */
    UpFileDialog upFileDailog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_doc_order;
    }

    @Override
    protected CommitOrderPresent createPresenter() {
        return new CommitOrderPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        AppContext.getInstance().addActivityLinkedList(this);
        tvTitle.setText(getString(R.string.commit_order));
        rvOrders.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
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
        setOnClickListener(llContinueAdd,this);
        setOnClickListener(btnCommitOrder,this);
    }

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        // The adapter also receives the presenter. Its Refresh callback recomputes the total
        // whenever the adapter reports a change.
        adapter = new CommitOrdersAdapter(this, data, R.layout.item_commit_doc_order, mPresenter, new CommitOrdersAdapter.Refresh() {
            @Override
            public void refreshTotalPrice() {
                calcTotalPrice();
            }
        });
        rvOrders.setAdapter(adapter);
        mPresenter.getPlanList("0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_continue_add:
                // The dialog opens only if permission to write to storage is granted. A refusal
                // shows a message asking the user to enable storage permission.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean){
                                    showUpFileDialog();
                                }else{
                                    showMessage("请开启存储相关权限");
                                }
                            }
                        });
                break;
            case R.id.btn_commit_order:
                commitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the list from the adapter and collects the ids of ticked files. An empty selection is
     * rejected first, then a page count over the limit in checkNum, before the id string is built.
     */
    private void commitOrder() {
        List<PlanFileBean> data = adapter.getData();
        List<String> checkedFile = new ArrayList<>();
        PlanFileBean bean = null;
        for (int i=0 ; i<data.size();i++){
            bean = data.get(i);
            if (bean.getChecked()){
                checkedFile.add(bean.getFileId());
            }
        }
        if (checkedFile.size()==0){
            showMessage(getString(R.string.please_select_print_file));
        }else{
            if (!checkNum()){
                showMessage(getString(R.string.most_print_doc));
            }else{
                // Joins the ids with commas and cuts the trailing one: ids a and b build "a,b,"
                // and send "a,b". The selection is non-empty here, so the substring end is never
                // negative.
                String str="";
                for (int i=0 ; i< checkedFile.size() ; i++){
                    str += checkedFile.get(i)+",";
                }
                mPresenter.commitOrder("0",str.substring(0,str.length()-1));
            }

        }

    }

    private void showUpFileDialog() {
        // The window is set up only when the dialog is first built: it is pinned to the bottom and
        // made as wide as the screen in pixels.
        if (upFileDailog==null){
            upFileDailog = new UpFileDialog(this,R.style.dialog);
            upFileDailog.setCancelable(true);
            Window dialog = upFileDailog.getWindow();
            dialog.setGravity(Gravity.BOTTOM);//显示在底部
            WindowManager.LayoutParams lay = dialog.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);
            lay.width = dm.widthPixels;  //设置宽度
            upFileDailog.setUpFileCallBack(new UpFileDialog.UpFileCallBack() {
                @Override
                public void selectFileType(int fileType) {
                    // Dismissed first. TypeDOC, TypePDF and TypePPT open the picker filtered to doc,
                    // pdf or ppt. Any other value only closes the dialog.
                    upFileDailog.dismiss();
                    switch (fileType){
                        case UpFileDialog.TypeDOC:
                            startActivityForResult(new Intent(CommitDocOrderActivity.this, OpenDBFileActivity.class).putExtra("fileType","doc"),SELECT_FILE);
                            break;
                        case UpFileDialog.TypePDF:
                            startActivityForResult(new Intent(CommitDocOrderActivity.this, OpenDBFileActivity.class).putExtra("fileType","pdf"),SELECT_FILE);
                            break;
                        case UpFileDialog.TypePPT:
                            startActivityForResult(new Intent(CommitDocOrderActivity.this, OpenDBFileActivity.class).putExtra("fileType","ppt"),SELECT_FILE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void toCancel() {
                    upFileDailog.dismiss();
                }
            });
        }
        upFileDailog.show();
    }

    /**
     * Request code used for every file-picker launch. onActivityResult acts only on results that
     * carry it.
     */
    private static final int SELECT_FILE=200;
    private void openFileIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个需要打印的文件"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, and a null intent starts nothing.
        // The path comes from the result's "filePath" extra and is passed on as "path".
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case SELECT_FILE:
                    if (data!=null){
                        String filePath = data.getStringExtra("filePath");
                        startActivity(new Intent(this, DocSetActivity.class)
                                .putExtra("path",filePath));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the plan list each time a new intent reaches this running activity.
        mPresenter.getPlanList("0");
    }

    /**
     * Sum over checked files of unit price × copies × pages. Both showPlanList and calcTotalPrice
     * reset it to zero before adding.
     */
    double totalPrice=0;
    @Override
    public void showPlanList(List<PlanFileBean> model) {
        // Resets the total and replaces the list's contents in place. For example, one checked
        // file at 0.1 per page with 2 copies of 5 pages adds 1.0, and unchecked files add nothing.
        totalPrice = 0.00;
        data.clear();
        data.addAll(model);
        for (PlanFileBean order : data) {
            if (order.getChecked()){
                totalPrice+=order.getUnitPrice()*order.getPrintNum()*order.getPrintPage();
            }
        }
        adapter.refresh(data);
        tvTotalPrice.setText(String.format(getString(R.string.price_yuan),totalPrice));

    }

    @Override
    public void refreshTotalPrice(int position) {
        calcTotalPrice();
    }

    /**
     * Same formula as showPlanList, applied to the current list without reloading it.
     */
    private void calcTotalPrice() {
        totalPrice=0;
        for (PlanFileBean order : data){
            if (order.getChecked()){
                totalPrice +=order.getUnitPrice()*order.getPrintNum()*order.getPrintPage();
            }
        }
        tvTotalPrice.setText(String.format(getString(R.string.price_yuan),totalPrice));
    }

    @Override
    public void commitOrderSuc(OrderBean model) {
        // Passes isPic as false, together with the order number under "no" and the total amount
        // under "price".
        Intent intent = new Intent(this,PayOrderActivity.class);
        intent.putExtra("isPic",false);
        intent.putExtra("no",model.getOrderNum());
        intent.putExtra("price",model.getTotalAmount());
        startActivity(intent);
    }

    @Override
    public void refreshData(int position) {
        //删除
        if (data!=null && data.size()>0){
            // Removes the entry at the given position from the shared list and redraws the
            // adapter. Nothing happens when the list is empty.
            data.remove(position);
            adapter.refresh(data);
        }
    }

    // false once the checked files add up to more than 30 printed pages
    private Boolean checkNum(){
        int count=0;
        for (PlanFileBean file :
                data) {
            if (file.getChecked()){
                count+=file.getPrintPage()*file.getPrintNum();
            }
        }
        // Pages count as pages × copies. For example, 10 pages × 3 copies = 30, which is still
        // allowed; one more page is rejected.
        if (count>30){
            return false;
        }else{
            return true;
        }
    }
}
