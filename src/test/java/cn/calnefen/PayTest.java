/*
 * Exercises the order payment screens under Robolectric. Each test opens PayOrderActivity with the
 * order number under "no" and the amount under "price". It checks one of the two payment radio
 * buttons and clicks pay, then checks the toast, the result screen and the order's status on the
 * server. PayTask's test result status is static, so it outlives a single test. The test that sets
 * it therefore clears it in a finally block, which keeps later tests on the default answer. The
 * last test opens the result screen with no extras and checks what it shows by default.
 */
package cn.calnefen;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.ui.activity.MyOrdersActivity;
import cn.calnefen.ui.activity.PayOrderActivity;
import cn.calnefen.ui.activity.PayResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestCase {

    /**
     * The extras carry the order's own number and total, which the first test then expects to see
     * unchanged in tv_order_no and tv_total_price.
     */
    private PayOrderActivity payScreen(OrderBean order) {
        return open(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("no", order.getOrderNum()).putExtra("price", order.getTotalAmount()));
    }

    /** Clicks pay and opens the result screen the Alipay answer leads to. */
    private Activity payWithAlipay(PayOrderActivity pay) throws Exception {
        ((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        // The result screen is started asynchronously after the click, so it isn't there right
        // away.
        pay.findViewById(R.id.btn_pay).performClick();
        // peekNextStartedActivity only looks and leaves the started intent queued, so openNext can
        // still take it on the next line.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return openNext(pay);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayUnpaidShowsFailureAndPaidLeadsToTheOrderList() throws Exception {
        loggedIn("13800000501");
        OrderBean order = submittedOrder("0");
        PayOrderActivity pay = payScreen(order);
        assertEquals(order.getOrderNum(), text(pay, R.id.tv_order_no));
        assertEquals(order.getTotalAmount(), text(pay, R.id.tv_total_price));

        // With no test status set, the Alipay answer leads to PayResultActivity showing "支付失败",
        // with a matching toast.
        Activity failed = payWithAlipay(pay);
        assertTrue(failed instanceof PayResultActivity);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", text(failed, R.id.tv_pay_result));
        // On the failure screen, go-back only finishes that screen and starts nothing, so the user
        // lands back on the same pay screen; that is why pay is reused for the second attempt.
        failed.findViewById(R.id.tv_go_back).performClick();
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());

        // The status has to be set before the click, because the Alipay answer is read during the
        // pay flow that the click starts.
        PayTask.setTestResultStatus("9000");
        try {
            Activity paid = payWithAlipay(pay);
            assertEquals("支付成功", text(paid, R.id.tv_pay_result));
            assertEquals("返回订单列表", text(paid, R.id.tv_go_back));
            paid.findViewById(R.id.tv_go_back).performClick();
            // After a success, go-back opens the order list and also finishes the pay screen
            // beneath it, so back can't return to paying.
            assertTrue(openNext(paid) instanceof MyOrdersActivity);
            assertTrue(pay.isFinishing());
        } finally {
            PayTask.setTestResultStatus(null);
        }
    }

    @Test
    public void wechatSendsNothingWithoutTheAppAndAPaidOrderIsRefused() throws Exception {
        loggedIn("13800000502");
        OrderBean order = submittedOrder("1");
        PayOrderActivity pay = payScreen(order);
        // WeChat is the method already checked when the pay screen opens.
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
        pay.findViewById(R.id.btn_pay).performClick();
        // The progress dialog closes once the WeChat attempt ends. With no WeChat app present only
        // the log line remains, nothing is started, and the order keeps status "0".
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag("WXAPI").stream().anyMatch(log -> log.msg.equals("发起微信支付申请")));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", orderStatus(order.getOrderNum()));

        // Once the server holds the order as status "1", a new pay attempt has to be refused.
        notifyPaid(order, "1");
        // The toast record is reset so that the waitFor below waits for a toast from this click,
        // not one left over from earlier.
        ShadowToast.reset();
        ((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal comes as a toast before any result screen starts, and the order's status
        // stays "1".
        assertEquals("订单不是待支付状态", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", orderStatus(order.getOrderNum()));
    }

    @Test
    public void resultScreenWithoutAnAnswerShowsFailureAndBackLeadsToTheOrderList() throws Exception {
        // Without an answer in the intent the screen falls back to failure and labels its button
        // "重新支付". Pressing back from it still leads to the order list rather than back to paying.
        PayResultActivity result = open(PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        assertEquals("重新支付", text(result, R.id.tv_go_back));
        result.onBackPressed();
        assertTrue(openNext(result) instanceof MyOrdersActivity);
    }
}
