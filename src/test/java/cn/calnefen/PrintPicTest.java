/*
 * Covers photo printing. A photo is picked from the gallery, cropped to a size, uploaded, and then
 * shown on the photo print list. That list tracks copies, selection and removal, and only lets an
 * order through within its photo limit. Test images are encoded with javax.imageio on the test
 * JVM, which gives real PNG bytes for the app to read. Results between screens are passed by hand
 * with receiveResult, in the order the app starts them.
 */
package cn.calnefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.ui.activity.CommitPicOrderActivity;
import cn.calnefen.ui.activity.CropImageActivity;
import cn.calnefen.ui.activity.PayOrderActivity;
import cn.calnefen.ui.activity.PrintPicBySelfActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintPicTest extends AppTestCase {

    /**
     * Encodes a 300×200 RGB image as PNG bytes, so the stored file decodes as a real image.
     */
    private static byte[] photo() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Looks the id up through the window's decor view and reuses the View overload.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsCroppedAndUploadedToThePhotoList() throws Exception {
        loggedIn("13800000401");
        // The storage permission is granted beforehand, so picking goes straight to the gallery
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File beach = stored("DCIM/beach.png", photo());
        PrintPicBySelfActivity pick = open(PrintPicBySelfActivity.class);
        Intent gallery = pickFromGallery(pick, R.id.btn_select_pic);
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(beach)));

        // Given the gallery result, the pick screen starts the crop screen for a result and passes
        // the file's absolute path under "filePath".
        Intent toCrop = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(beach.getAbsolutePath(), toCrop.getStringExtra("filePath"));
        CropImageActivity crop = open(CropImageActivity.class, toCrop);
        // Choosing rb_shu_3 gives cropSize "3" and heng false, and confirming writes a non-empty
        // cropped file whose path comes back under "filePath".
        crop.findViewById(R.id.rb_shu_3).performClick();
        crop.findViewById(R.id.iv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        assertEquals("3", cropped.getStringExtra("cropSize"));
        assertFalse(cropped.getBooleanExtra("heng", true));
        assertTrue(new File(cropped.getStringExtra("filePath")).length() > 0);

        // Earlier starts are cleared, so the waitFor below sees only what starts after the crop
        // result arrives.
        shadowOf(pick).clearNextStartedActivities();
        shadowOf(pick).receiveResult(toCrop, Activity.RESULT_OK, cropped);
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        List<PlanFileBean> plan = api().getPlanPFList("1").toBlocking().first().getData();
        assertEquals(1, plan.size());
        // The uploaded plan entry is named after the crop size, and the list shows it priced at
        // ¥1.0.
        assertEquals("3寸", plan.get(0).getTypeName());
        CommitPicOrderActivity list = (CommitPicOrderActivity) openNext(pick);
        RecyclerView photos = list.findViewById(R.id.rv_orders);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertEquals("3寸", text(row(photos, 0), R.id.tv_item_name));
        assertEquals("¥1.0", text(row(photos, 0), R.id.tv_item_price));
        assertEquals("¥1.00", text(list, R.id.tv_total_price));
    }

    @Test
    public void confirmingACropWithNoImageLoadedDoesNothing() throws Exception {
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        CropImageActivity crop = open(CropImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CropImageActivity.class).putExtra("filePath", gone.getAbsolutePath()));
        crop.findViewById(R.id.iv_sure).performClick();
        // Confirming without an image leaves the crop screen open and sends back no result.
        assertFalse(crop.isFinishing());
    }

    @Test
    public void photoListSubmitsAtMostSixCopies() throws Exception {
        loggedIn("13800000402");
        // Two photos are uploaded to the server's plan list before the list screen opens, and the
        // first screen's total of ¥2.00 covers both.
        upload("a.jpg", photo(), "print_pic", "1", null);
        upload("b.jpg", photo(), "print_pic", "6", null);
        CommitPicOrderActivity first = open(CommitPicOrderActivity.class);
        RecyclerView earlier = first.findViewById(R.id.rv_orders);
        waitFor(() -> earlier.getAdapter().getItemCount() == 2);
        assertEquals("¥2.00", text(first, R.id.tv_total_price));

        // Tapping each row root deselects it. With nothing selected the total is ¥0.00 and
        // committing only toasts.
        row(earlier, 0).findViewById(R.id.lay_item_root).performClick();
        row(earlier, 1).findViewById(R.id.lay_item_root).performClick();
        assertEquals("¥0.00", text(first, R.id.tv_total_price));
        first.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("请选择要打印的照片", ShadowToast.getTextOfLatestToast());
        row(earlier, 0).findViewById(R.id.lay_item_root).performClick();
        // With only row 0 selected, each add tap raises its copies by one, and the total follows
        // at ¥0.5 per copy up to six copies.
        for (int copies = 2; copies <= 6; copies++) {
            String expected = String.format("¥%.2f", 0.5 * copies);
            row(earlier, 0).findViewById(R.id.iv_add).performClick();
            waitFor(() -> text(first, R.id.tv_total_price).equals(expected));
        }

        // A fresh list screen reloads from the server, so the ¥4.50 total shows that the copies
        // set on the first screen were saved.
        CommitPicOrderActivity list = open(CommitPicOrderActivity.class);
        RecyclerView photos = list.findViewById(R.id.rv_orders);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        assertEquals("¥4.50", text(list, R.id.tv_total_price));
        // Committing over the photo limit toasts at once and starts nothing.
        list.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("每单最多打印6张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Deleting row 0 brings the total to ¥4.00 and the order within the limit, so the next
        // commit reaches the pay screen.
        row(photos, 0).findViewById(R.id.iv_del).performClick();
        waitFor(() -> text(list, R.id.tv_total_price).equals("¥4.00"));
        list.findViewById(R.id.btn_commit_order).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        PayOrderActivity pay = (PayOrderActivity) openNext(list);
        String orderNum = api().getOrders(1, "0").toBlocking().first().getData().getList().get(0).getOrderNum();
        assertEquals(orderNum, text(pay, R.id.tv_order_no));
        // The pay screen shows the new unpaid order's number and the ¥4.00 total.
        assertEquals("4.00", text(pay, R.id.tv_total_price));
    }
}
