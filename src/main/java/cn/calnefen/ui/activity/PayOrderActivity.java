/*
 * Lets the user pay an order with WeChat or Alipay, then routes to a result or order-list screen.
 * The order number and price arrive as intent extras. The pay button asks the presenter to prepare
 * an order for the checked method. The answer comes back through goWechat, which sends a filled
 * PayReq to the WeChat API, or goAlipay, which runs the Alipay SDK on a worker thread and posts
 * its result to mHandler. Back and the toolbar arrow both finish every registered activity and
 * open MyOrdersActivity.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.alipay.Constants;
import cn.calnefen.alipay.PayResult;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.WeChatPayBean;
import cn.calnefen.present.PayPicOrderPresent;
import cn.calnefen.ui.activity.view.PayPicOrderView;
import cn.calnefen.widget.XRadioGroup;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayOrderActivity extends MvpActivity<PayPicOrderPresent> implements PayPicOrderView, View.OnClickListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.xrg_pay_type)
    XRadioGroup xrgPayType;
    @Bind(R.id.rb_wechat)
    RadioButton rbWechat;
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.btn_pay)
    Button btnPay;
    Boolean isPic;

    /**
     * Message code that tags Alipay results; mHandler acts only on this value and ignores any
     * other.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String orderNO;
    private String totalPrice;

    //wechat
    private IWXAPI wxApi;

    public static final String RSA2_PRIVATE = "";

    public static final String RSA_PRIVATE = "";

    @Override
    protected PayPicOrderPresent createPresenter() {
        return new PayPicOrderPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        super.initView();
        AppContext.getInstance().addActivityLinkedList(this);
        // The WeChat API is created and registered here, before any pay tap can reach goWechat.
        // Without it, goWechat skips the request because wxApi is null.
        wxApi= WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        wxApi.registerApp(Constants.APP_ID);
        // Defaults to true when the extra is absent.
        isPic = getIntent().getBooleanExtra("isPic", true);
        tvTitle.setText(getString(R.string.pay_order));
    }

    @Override
    protected void initData() {
        super.initData();
        // Either extra may be null if the starter omitted it; setText then shows empty text.
        totalPrice = getIntent().getStringExtra("price");
        orderNO = getIntent().getStringExtra("no");
        tvOrderNo.setText(orderNO);
        tvTotalPrice.setText(totalPrice);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(v -> goPayList());

        setOnClickListener(btnPay, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:// 去支付
                goPay();
                break;
            default:
                break;
        }
    }

    private void goPayList() {
        // Finishes every activity registered in AppContext before opening the order list, so the
        // screens of this order flow are cleared.
        AppContext.getInstance().finishAllActivity();
        Intent intent = new Intent(this, MyOrdersActivity.class);
        startActivity(intent);
        finish();
    }

    private void goPay() {
        // If neither button is checked, the id matches no case and the tap does nothing.
        switch (xrgPayType.getCheckedRadioButtonId()) {
            case R.id.rb_wechat:
                mPresenter.packingWechatOrder(orderNO);
                break;
            case R.id.rb_alipay:
                mPresenter.packingAlipayOrder(orderNO);
                break;
            default:
                break;
        }
    }

    /**
     * Handler() takes the looper of the thread that creates it. As a field initializer it is
     * created with the activity on the main thread, so handleMessage runs there and may touch the
     * UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        Intent intent = new Intent(PayOrderActivity.this,
                                PayResultActivity.class);
                        intent.putExtra("isSuc", true);
                        startActivity(intent);

                    } else {
                        // Any status other than "9000", a null one included, counts as failure.
                        // Both outcomes open PayResultActivity and differ only in the isSuc extra.
                        showMessage("支付失败");
                        Intent intent = new Intent(PayOrderActivity.this,
                                PayResultActivity.class);
                        intent.putExtra("isSuc", false);
                        startActivity(intent);
                    }
                    break;
                }
            }
        };
    };

    @Override
    public void goWechat(WeChatPayBean model) {
        if (wxApi != null) {
            PayReq req = new PayReq();
            // The app id comes from Constants rather than the bean; the other fields are copied
            // from the bean unchanged.
            req.appId =  Constants.APP_ID;
            req.partnerId = model.getPartnerid();           // 微信支付分配的商家号
            req.prepayId  = model.getPrepayid();                    // 微信返回的支付交易会话ID
            req.nonceStr = model.getNoncestr();             // 微信返回的随机字符串
            req.timeStamp =model.getTimestamp();
            req.packageValue = model.getPackage_r();
            req.sign = model.getSign();                     // 签名
            wxApi.sendReq(req);
            Log.d("WXAPI","发起微信支付申请");
        }
    }

    @Override
    public void goAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // back through the handler instead of touching views from the worker thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; goPayList then clears the registered activities and opens
        // the order list.
        super.onBackPressed();
        goPayList();
    }
}
