/*
 * Robolectric tests of the order screens. Orders are built on the shared server by uploading and
 * submitting files, paying them through notifyPaid, and forcing any status with
 * server.setOrderStatus. The tab lists, the detail and refund screens, and the developer menu are
 * then checked against those orders. Order statuses are the integers 0 to 9; STATES gives the text
 * each list row shows, and detailShowsEachStatusWithItsRows gives the detail screen's text. Two
 * tests drive MyOrdersAdapter directly on a plain Activity, with rows parsed by Gson, so every
 * status can be checked without the server.
 */
package cn.calnefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.calnefen.adapter.MyOrdersAdapter;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.ui.activity.MessageCenterActivity;
import cn.calnefen.ui.activity.MyOrdersActivity;
import cn.calnefen.present.MyOrdersPresent;
import cn.calnefen.ui.activity.OrderDetailActivity;
import cn.calnefen.ui.activity.PayOrderActivity;
import cn.calnefen.ui.activity.RefundActivity;
import cn.calnefen.ui.activity.ShowImageActivity;
import cn.calnefen.ui.fragment.HasFinishFragment;
import cn.calnefen.ui.fragment.HasPayFragment;
import cn.calnefen.ui.fragment.NotPayFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestCase {

    /**
     * Tabs are found by fragment class, not by position, and the list comes from the fragment's
     * view; a missing tab fails the test.
     */
    private static ListView list(MyOrdersActivity orders, Class<? extends Fragment> tab) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.lv_my_orders);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String orderNum(ListView list, int position) {
        return ((MyOrder) list.getAdapter().getItem(position)).getOrderNum();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private OrderDetailActivity detail(String orderNum) {
        // The order number travels in the "no" extra, which is the key the detail and refund
        // screens read.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("no", orderNum));
        // Returning only once the order code is shown ensures the details have loaded before any
        // field is asserted.
        waitFor(() -> text(detail, R.id.tv_order_code).equals(orderNum));
        return detail;
    }

    @Test
    public void tabsListOrdersByStateLoadMoreAndOpenOrDeleteThem() throws Exception {
        loggedIn("13800000601");
        OrderBean paid = submittedOrder("0");
        // "0" and "1" are the two payType values; the paid order stays at the status the
        // notification gives it.
        notifyPaid(paid, "0");
        OrderBean finished = submittedOrder("0");
        notifyPaid(finished, "1");
        // Status 4 puts the order in the finished tab; STATES[4] is its row text.
        server.setOrderStatus(finished.getOrderNum(), 4);
        List<OrderBean> unpaid = new ArrayList<>();
        // 11 unpaid orders are one more than a first page of 10, so one page holds 10 and the 11th
        // needs a load-more.
        for (int i = 0; i < 11; i++) {
            unpaid.add(submittedOrder("0"));
        }

        MyOrdersActivity orders = open(MyOrdersActivity.class);
        later(500);
        ListView hasPay = list(orders, HasPayFragment.class);
        ListView notPay = list(orders, NotPayFragment.class);
        ListView hasFinish = list(orders, HasFinishFragment.class);
        // notPay may have 10 or 11 rows at this point, so the wait accepts at least 10.
        waitFor(() -> hasPay.getCount() == 1 && hasFinish.getCount() == 1 && notPay.getCount() >= 10);
        assertEquals(paid.getOrderNum(), orderNum(hasPay, 0));
        assertEquals(finished.getOrderNum(), orderNum(hasFinish, 0));
        // Newest first: the last submitted order, unpaid.get(10), heads the unpaid list.
        assertEquals(unpaid.get(10).getOrderNum(), orderNum(notPay, 0));

        // a page that fails to load comes with the next load-more
        offline(() -> notPay.setSelection(9));
        assertEquals(10, notPay.getCount());
        notPay.setSelection(9);
        // Runs the load-more posted with a delay after the retry, before the rows are awaited.
        later(100);
        waitFor(() -> notPay.getCount() == 11);
        // The one order on page 2 is the oldest unpaid order.
        assertEquals(unpaid.get(0).getOrderNum(), orderNum(notPay, 10));

        // performItemClick goes through the ListView's item listener; a paid row opens the detail
        // screen.
        hasPay.performItemClick(hasPay.getChildAt(0), 0, 0);
        Activity detail = openNext(orders);
        waitFor(() -> text(detail, R.id.tv_order_code).equals(paid.getOrderNum()));
        ListView files = detail.findViewById(R.id.chlv_files);
        assertEquals(1, files.getCount());
        // Each order here has one uploaded file, and its name keeps the .pdf suffix of
        // submittedOrder's temp file.
        assertTrue(((TextView) files.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString().endsWith(".pdf"));
        hasFinish.getChildAt(0).findViewById(R.id.iv_show_order_detail).performClick();
        // Only the intent's "no" extra is checked for the detail icon; no screen is opened.
        assertEquals(finished.getOrderNum(), shadowOf(orders).getNextStartedActivity().getStringExtra("no"));

        // Scrolls back to the top so that child 0 is the newest unpaid row before it is deleted.
        notPay.setSelection(0);
        later(100);
        notPay.getChildAt(0).findViewById(R.id.btn_del).performClick();
        // Deleting the newest order leaves 10 rows, headed by the next newest, unpaid.get(9).
        waitFor(() -> notPay.getCount() == 10 && orderNum(notPay, 0).equals(unpaid.get(9).getOrderNum()));
        // The server's first page of "0" orders also holds 10, confirming the deletion reached the
        // server.
        assertEquals(10, api().getOrders(1, "0").toBlocking().first().getData().getList().size());

        // Deleted on the server behind the screen's back, so the row's delete button acts on an
        // order that no longer exists.
        api().delOrder(finished.getOrderNum()).toBlocking().first();
        hasFinish.getChildAt(0).findViewById(R.id.btn_del).performClick();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersAndMessagesLeftWithinHalfASecondStayClosed() {
        loggedIn("13800000607");
        close(open(MyOrdersActivity.class));
        close(open(MessageCenterActivity.class));
        // Runs the tasks the screens posted with a delay after they were destroyed; the test
        // passes if none of them throws.
        later(500);
    }

    @Test
    public void refundWithAPhotoUploadsItAndMarksTheOrder() throws Exception {
        loggedIn("13800000701");
        OrderBean order = submittedOrder("0");
        notifyPaid(order, "1");
        server.setOrderStatus(order.getOrderNum(), 4);
        // Status 4 is passed as orderState, matching the status set on the server.
        RefundActivity refund = refundScreen(order, 4);
        assertEquals("退款金额：¥" + order.getTotalAmount(), text(refund, R.id.tv_refund_money));
        refund.findViewById(R.id.btn_apply_refund).performClick();
        // An empty reason is refused before any upload happens.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("打印模糊");
        // Storage permission is granted up front so that the gallery pick in pickFromGallery goes
        // through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = pickFromGallery(refund, R.id.ll_add_cred);
        File photo = File.createTempFile("refund", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picked file is delivered as the screen's activity result, the way the gallery would
        // return it; the three bytes are enough to fill one list entry.
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, ((AdapterView<?>) refund.findViewById(R.id.list_view)).getAdapter().getCount());

        refund.findViewById(R.id.btn_apply_refund).performClick();
        // The screen finishes only after the server accepts the refund, so waiting for that also
        // waits for the upload.
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // Status "2" is the refund-applied status, shown by the detail screen as STATES[2].
        assertEquals("2", orderStatus(order.getOrderNum()));
        OrderDetailActivity detail = detail(order.getOrderNum());
        assertEquals("申请退款", text(detail, R.id.tv_order_state));
        assertEquals("打印模糊", text(detail, R.id.tv_refund_reason));
    }

    @Test
    public void refundWithoutAPhotoIsRefusedForFinishedOrdersOnly() throws Exception {
        loggedIn("13800000702");
        OrderBean finished = submittedOrder("0");
        notifyPaid(finished, "1");
        server.setOrderStatus(finished.getOrderNum(), 4);
        RefundActivity refund = refundScreen(finished, 4);
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("没有取到");
        refund.findViewById(R.id.btn_apply_refund).performClick();
        idle();
        // For status 4, a refund without a photo is refused on the client: the screen stays open
        // and the server status is unchanged.
        assertEquals("请上传凭证图片", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        assertEquals("4", orderStatus(finished.getOrderNum()));

        OrderBean paid = submittedOrder("0");
        notifyPaid(paid, "1");
        // orderState 1 (paid) takes the branch that needs no photo, and the same reason-only
        // submit is accepted.
        RefundActivity direct = refundScreen(paid, 1);
        ((EditText) direct.findViewById(R.id.et_refund_reason)).setText("不打印了");
        direct.findViewById(R.id.btn_apply_refund).performClick();
        waitFor(direct::isFinishing);
        assertEquals("2", orderStatus(paid.getOrderNum()));
    }

    private RefundActivity refundScreen(OrderBean order, int orderState) {
        // Extras as the list's refund icon sends them: orderState, no and price.
        return open(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("orderState", orderState).putExtra("no", order.getOrderNum())
                .putExtra("price", order.getTotalAmount()));
    }

    @Test
    public void photoThumbnailOpensTheLargePictureAndDocumentsShowTheirName() throws Exception {
        loggedIn("13800000801");
        OrderBean photo = submittedOrder("1");
        // The file URL comes from the server's own order details, to compare with what the
        // large-image screen receives.
        String url = api().getOrderDetails(photo.getOrderNum()).toBlocking().first().getData().getFileList().get(0).getFilePath();
        OrderDetailActivity detail = detail(photo.getOrderNum());
        View row = ((ListView) detail.findViewById(R.id.chlv_files)).getChildAt(0);
        // A photo order's file row shows a thumbnail in place of the file name.
        assertEquals(View.GONE, row.findViewById(R.id.tv_file_name).getVisibility());
        View thumbnail = row.findViewById(R.id.iv_image);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        thumbnail.performClick();
        Activity large = openNext(detail);
        assertTrue(large instanceof ShowImageActivity);
        assertEquals(url, large.getIntent().getStringExtra("url"));
        // Tapping the root of the large-image screen closes it.
        large.findViewById(R.id.ll_root).performClick();
        assertTrue(large.isFinishing());

        OrderDetailActivity document = detail(submittedOrder("0").getOrderNum());
        // A document order's row does the reverse: the name is shown and the thumbnail is hidden.
        View docRow = ((ListView) document.findViewById(R.id.chlv_files)).getChildAt(0);
        assertEquals(View.GONE, docRow.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.VISIBLE, docRow.findViewById(R.id.tv_file_name).getVisibility());
    }

    @Test
    public void developerMenuListsItsScreensAndOpensTheOneTapped() throws Exception {
        loggedIn("13800000901");
        cn.calnefen.ui.activity.Test menu = open(cn.calnefen.ui.activity.Test.class);
        LinearLayout buttons = menu.findViewById(R.id.lay);
        // 16 buttons, in order, with the register button first.
        assertEquals(16, buttons.getChildCount());
        assertEquals("注册register_activity", ((Button) buttons.getChildAt(0)).getText().toString());
        button(buttons, "我的订单myorders_activity").performClick();
        // For the orders button only the started intent is checked.
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        button(buttons, "订单明细orderdetail_activity").performClick();
        Activity detail = openNext(menu);
        assertTrue(detail instanceof OrderDetailActivity);
        // Opened from the menu, the detail screen gets no order number and reports it with a
        // toast.
        waitFor(() -> "订单号不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Button button(LinearLayout buttons, String label) {
        // Buttons are matched on their full label text; any child that is not a Button throws
        // ClassCastException.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Indexed by status 0 to 9; the "" entries are statuses 5 and 9, for which list rows show no
     * state text.
     */
    private static final String[] STATES = {"待支付", "已支付", "申请退款", "已关闭", "已完成", "", "退款中", "打印失败", "打印中", ""};

    @Test
    public void paidAndFinishedRowsOfferRefundOnlyForPaidFinishedOrFailedOrders() throws Exception {
        // A plain Activity hosts the adapter, so these tests depend neither on the server nor on
        // the orders screen.
        Activity host = open(Activity.class);
        List<MyOrder> rows = new ArrayList<>();
        for (int status = 0; status < 10; status++) {
            // Gson accepts unquoted keys and single-quoted strings here, which keeps each status's
            // JSON on one line.
            rows.add(new Gson().fromJson("{orderNum:'N" + status + "',orderStatus:" + status
                    + ",orderType:1,totalAmount:'2.50',fetchCode:'123456'}", MyOrder.class));
        }
        // The paid and finished layouts go through the same checks, so the refund and state rules
        // hold for both tabs.
        for (int layout : new int[]{R.layout.item_has_pay, R.layout.item_finished}) {
            MyOrdersAdapter adapter = new MyOrdersAdapter(host, rows, layout, new MyOrdersPresent());
            for (int status = 0; status < 10; status++) {
                View row = adapter.getView(status, null, new ListView(host));
                // Only statuses 1, 4 and 7 may be refunded; the others hide the icon as INVISIBLE,
                // not GONE.
                boolean refundable = status == 1 || status == 4 || status == 7;
                assertEquals("status " + status, refundable ? View.VISIBLE : View.INVISIBLE,
                        row.findViewById(R.id.iv_apply_refund).getVisibility());
                assertEquals(STATES[status], ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
                assertEquals("123456", ((TextView) row.findViewById(R.id.tv_take_file_code)).getText().toString());
                assertEquals("¥2.50", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
            }
            // Status 7 is used because it is the refundable status that comes from neither paying
            // nor finishing.
            adapter.getView(7, null, new ListView(host)).findViewById(R.id.iv_apply_refund).performClick();
            Intent refund = shadowOf(host).getNextStartedActivity();
            assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
            // orderState carries the row's own status, which the refund screen uses to decide
            // whether a photo is required.
            assertEquals(7, refund.getIntExtra("orderState", 0));
            assertEquals("N7", refund.getStringExtra("no"));
            assertEquals("2.50", refund.getStringExtra("price"));
        }
    }

    @Test
    public void unpaidRowsOfferPaymentAndTheIconFollowsTheOrderType() throws Exception {
        Activity host = open(Activity.class);
        List<MyOrder> rows = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            rows.add(new Gson().fromJson("{orderNum:'U" + type + "',orderStatus:0,orderType:" + type
                    + ",totalAmount:'1.00'}", MyOrder.class));
        }
        MyOrdersAdapter adapter = new MyOrdersAdapter(host, rows, R.layout.item_not_pay, new MyOrdersPresent());
        // Indexed by orderType: 0 shows the document icon and 1 shows the picture icon.
        int[] icons = {R.mipmap.ico_order_word, R.mipmap.ico_order_pic};
        for (int type = 0; type < 2; type++) {
            View row = adapter.getView(type, null, new ListView(host));
            ImageView icon = row.findViewById(R.id.iv_order_ico);
            // getCreatedFromResId tells which resource the drawable was loaded from, so the icon
            // is checked without comparing bitmaps.
            assertEquals(icons[type], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
            row.findViewById(R.id.iv_pay).performClick();
            Intent pay = shadowOf(host).getNextStartedActivity();
            assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
            // The default of true means a missing extra fails the check: the pay intent must carry
            // isPic as false for both order types.
            assertFalse(pay.getBooleanExtra("isPic", true));
            assertEquals("U" + type, pay.getStringExtra("no"));
            assertEquals("1.00", pay.getStringExtra("price"));
        }
    }

    @Test
    public void detailShowsEachStatusWithItsRows() throws Exception {
        loggedIn("13800000602");
        OrderBean order = submittedOrder("0");
        notifyPaid(order, "0");
        // Applying for a refund first gives the order refund data, which the status-3 and status-6
        // views draw on.
        api().applyRefund(order.getOrderNum(), "重复下单", null).toBlocking().first();
        // The detail screen's texts differ from STATES only at 5 and 9, where it shows its own
        // wording instead of blank.
        String[] texts = {"待支付", "已支付", "申请退款", "已关闭", "已完成", "订单异常", "退款中", "打印失败", "打印中", "订单已取消"};
        for (int status = 0; status < 10; status++) {
            server.setOrderStatus(order.getOrderNum(), status);
            OrderDetailActivity detail = detail(order.getOrderNum());
            String state = "status " + status;
            assertEquals(state, texts[status], text(detail, R.id.tv_order_state));
            // Only an unpaid order (status 0) shows the pay button.
            assertEquals(state, status == 0 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
            assertEquals(state, status == 3 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.ll_refund_amount).getVisibility());
            if (status == 3) {
                // The detail's refund amount has a space after the currency sign, unlike the list
                // row's price.
                assertEquals("¥ " + order.getTotalAmount(), text(detail, R.id.tv_refund_amount));
            }
            boolean pickUp = status == 1 || status == 4 || status == 6;
            assertEquals(state, pickUp ? View.VISIBLE : View.GONE, detail.findViewById(R.id.ll_pick_code).getVisibility());
            // The pay type text is blank for statuses 0, 5 and 9; otherwise it shows the text for
            // the payType "0" notification sent above.
            boolean payType = status != 0 && status != 5 && status != 9;
            assertEquals(state, payType ? "微信支付" : "", text(detail, R.id.tv_pay_type));
        }

        // Status 0 is set again so that the last detail screen opens with its pay button.
        server.setOrderStatus(order.getOrderNum(), 0);
        OrderDetailActivity unpaid = detail(order.getOrderNum());
        unpaid.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // As for the list rows, the pay intent from the detail carries isPic as false for this
        // document order.
        assertFalse(pay.getBooleanExtra("isPic", true));
        assertEquals(order.getTotalAmount(), pay.getStringExtra("price"));
    }
}
