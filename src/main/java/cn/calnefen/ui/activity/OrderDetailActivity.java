/*
 * Shows one order's details and lets an unpaid order go on to payment. initData reads the order
 * number from the "no" extra and asks the presenter for the details. The answer arrives through
 * showOrderDetail, which fills the text views and lists the files through OrderDetailFilesAdapter.
 * It also picks the state label, colour and visible rows from the order status. The loaded bean is
 * kept in model so the pay button can hand its number, total and type on to PayOrderActivity.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.adapter.OrderDetailFilesAdapter;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.OrderDetailsBean;
import cn.calnefen.present.OrderDetailPresent;
import cn.calnefen.ui.activity.view.OrderDetailView;
import cn.calnefen.widget.CalcHeightListView;

public class OrderDetailActivity extends MvpActivity<OrderDetailPresent> implements OrderDetailView, View.OnClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.chlv_files)
    CalcHeightListView chlvFiles;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.ll_pay_type)
    LinearLayout llPayType;
    @Bind(R.id.tv_pickup_code)
    TextView tvPickupCode;
    @Bind(R.id.ll_pick_code)
    LinearLayout llPickCode;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @Bind(R.id.ll_refund_amount)
    LinearLayout mLlRefundAmount;

    /**
     * Taken from the "no" intent extra; it stays null if the starter put none, and is then passed
     * to the presenter as is.
     */
    String orderNo;
    /**
     * Set only by showOrderDetail; onClick reads it, so the pay button depends on the details
     * having arrived first.
     */
    OrderDetailsBean model;

    @Override
    protected OrderDetailPresent createPresenter() {
        return new OrderDetailPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The back arrow only closes this screen, unlike PayOrderActivity, whose back path routes
        // to the order list.
        toolbar.setNavigationOnClickListener(v -> finish());

        btnPay.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers in the shared activity list, so PayOrderActivity's goPayList can finish this
        // screen along with the rest through finishAllActivity.
        AppContext.getInstance().addActivityLinkedList(this);
        tvTitle.setText(R.string.order_details);

    }

    @Override
    protected void initData() {
        super.initData();
        this.orderNo = getIntent().getStringExtra("no");
        // The result comes back through showOrderDetail, the OrderDetailView callback. No order
        // data is on screen until then.
        mPresenter.getOrderDetails(orderNo);
    }

    @Override
    public void showOrderDetail(OrderDetailsBean model) {
        this.model = model;
        tvOrderCode.setText(model.getOrderNum());
        // The adapter also gets the order type, the same value onClick turns into the isPic flag.
        OrderDetailFilesAdapter adapter = new OrderDetailFilesAdapter(this, model.getFileList(), model.getOrderType());
        chlvFiles.setAdapter(adapter);
        // The amount is joined to the currency sign as getTotalAmount returns it, with no rounding
        // or formatting. Two spaces follow the sign here, one in the refund amount below.
        tvTotalPrice.setText("¥  " + model.getTotalAmount());
        tvOrderDate.setText(model.getOrderTime());

        // Status is compared as a string, so any value outside "0" to "9" matches no case. The
        // state label, colour and rows then stay as the layout set them. Each case touches only
        // the views it names, and any row it skips keeps its earlier visibility. btnPay is made
        // visible only by status "0".
        switch (model.getOrderStatus()) {
            case "0"://未完成
                tvOrderState.setTextColor(getResources().getColor(R.color.red));
                tvOrderState.setText(getString(R.string.not_pay));
                llRefundReason.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPickCode.setVisibility(View.GONE);
                btnPay.setVisibility(View.VISIBLE);
                break;
            case "1"://已完成去打印
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.has_pay));
                // Status "1" fills the pick-up code and pay type but leaves their rows as they
                // were; only the refund-reason row is hidden.
                tvPickupCode.setText(model.getFetchCode());
                tvPayType.setText(getPayTypeName(model.getPayType()));
                llRefundReason.setVisibility(View.GONE);
                break;
            case "2"://申请退款
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.apply_refund));
                tvRefundReason.setText(model.getApplyRefundReason());
                tvPayType.setText(getPayTypeName(model.getPayType()));
                llPickCode.setVisibility(View.GONE);
                break;
            case "3"://已关闭
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.has_close));
                tvRefundReason.setText(model.getApplyRefundReason());
                // Only status "3" shows the refund-amount row; every other status leaves it at its
                // layout visibility.
                mLlRefundAmount.setVisibility(View.VISIBLE);
                mTvRefundAmount.setText("¥ " +model.getRefundAmount());
                tvPayType.setText(getPayTypeName(model.getPayType()));
                llPickCode.setVisibility(View.GONE);
                break;
            case "4"://已完成
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.has_finish));
                tvPayType.setText(getPayTypeName(model.getPayType()));
                tvPickupCode.setText(model.getFetchCode());
                llRefundReason.setVisibility(View.GONE);
                break;
            case "5"://订单异常
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.order_error));
                llRefundReason.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPickCode.setVisibility(View.GONE);
                break;
            case "6"://退款中
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.tuikuanzhong));
                tvPickupCode.setText(model.getFetchCode());
                tvPayType.setText(getPayTypeName(model.getPayType()));
                // Status "6" is the only case that sets the refund-reason row visible explicitly
                // instead of relying on its existing state.
                llRefundReason.setVisibility(View.VISIBLE);
                tvRefundReason.setText(model.getApplyRefundReason());
                break;
            case "7"://打印失败
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.print_failed));
                tvPayType.setText(getPayTypeName(model.getPayType()));
                llRefundReason.setVisibility(View.GONE);
                llPickCode.setVisibility(View.GONE);
                break;
            case "8":// 打印中
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.print_ing));
                tvPayType.setText(getPayTypeName(model.getPayType()));
                llRefundReason.setVisibility(View.GONE);
                llPickCode.setVisibility(View.GONE);
                break;
            case "9":// 已取消
                tvOrderState.setTextColor(getResources().getColor(R.color.app_color));
                tvOrderState.setText(getString(R.string.order_cancle));
                llRefundReason.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPickCode.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps the numeric pay type to a display label. 0 gives the WeChat label, and every other
     * value, such as 1 or -1, gives the Alipay label.
     */
    private String getPayTypeName(int payType) {
        if (payType == 0) {
            return "微信支付";
        } else {
            return "支付宝支付";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_pay:// 去支付
                intent = new Intent(this, PayOrderActivity.class);
                // isPic is true unless the order type is exactly "0". For example, "0" gives
                // false, "1" gives true, and a null type also gives true because "0".equals(null)
                // is false.
                intent.putExtra("isPic",!"0".equals(model.getOrderType()));
                intent.putExtra("no", model.getOrderNum());
                // PayOrderActivity reads "price" with getStringExtra, so the value only arrives if
                // getTotalAmount returns a String.
                intent.putExtra("price", model.getTotalAmount());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
