/*
 * Drives the order lists for documents and photos with files uploaded to the test server, tapping
 * rows to check or uncheck them and tapping plus and minus to change copies. The tests check the
 * limits the adapter enforces, at most 30 pages of documents and 6 photos per order, each refused
 * with a toast and no change, and the total price shown under the list. Copy changes go to the
 * server, so some steps wait until getPlanPFList reports the new count before going on.
 */
package cn.calnefen.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.calnefen.AppTestCase;
import cn.calnefen.R;
import cn.calnefen.ui.activity.CommitDocOrderActivity;
import cn.calnefen.ui.activity.CommitPicOrderActivity;

import static org.junit.Assert.assertEquals;

/** The print lists' limits and totals, kept by CommitOrdersAdapter as the user taps the rows. */
public class CommitOrdersAdapterTest extends AppTestCase {
    /**
     * The open activity and its list; each test sets both before using the helpers.
     */
    private Activity screen;
    private RecyclerView files;

    private void tap(int position, int view) {
        row(files, position).findViewById(view).performClick();
    }

    private String shown(int position, int id) {
        return ((TextView) row(files, position).findViewById(id)).getText().toString();
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString();
    }

    /**
     * Reads the copy count back from the server's plan list, printType "0" for documents and "1"
     * for photos, so a change is checked where it is stored.
     */
    private int serverCopies(String printType, int position) {
        return api().getPlanPFList(printType).toBlocking().first().getData().get(position).getPrintNum();
    }

    @Test
    public void documentsAreCheckedAndAddedUpToThirtyPagesTimesCopies() {
        loggedIn("13800000501");
        upload("twenty.pdf", pdf(20), "print_doc", "7", "1");
        upload("ten.pdf", pdf(10), "print_doc", "7", "1");
        upload("one.pdf", pdf(1), "print_doc", "7", "1");
        screen = open(CommitDocOrderActivity.class);
        files = screen.findViewById(R.id.rv_orders);
        waitFor(() -> files.getAdapter().getItemCount() == 3);
        // All three start checked; the totals below work out to 0.50 per page at one copy, so 20 +
        // 10 + 1 pages give ¥15.50.
        assertEquals("¥15.50", total());

        tap(1, R.id.rl_lay_root);
        assertEquals("¥10.50", total());
        // a copy of a checked document counts all its pages: 21 + 20 is over 30
        tap(0, R.id.iv_add);
        assertEquals("每单最多打印30页文档", ShadowToast.getTextOfLatestToast());
        assertEquals("1", shown(0, R.id.tv_count));
        ShadowToast.reset();
        // Checking the 10-page row would make 21 + 10 = 31 pages, one over, so it stays unchecked
        // and the total stays ¥10.50.
        tap(1, R.id.rl_lay_root);
        assertEquals("每单最多打印30页文档", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(files, 1).findViewById(R.id.img_unselect).getVisibility());
        assertEquals("¥10.50", total());

        // Swapping the 1-page file for the 10-page one makes exactly 30 pages, which is allowed,
        // so the limit is inclusive: 10.00 + 5.00 = ¥15.00.
        tap(2, R.id.rl_lay_root);
        tap(1, R.id.rl_lay_root);
        assertEquals("¥15.00", total());

        ShadowToast.reset();
        // At exactly 30 pages any added copy is refused, and minus at one copy leaves 1 both on
        // screen and on the server, so one copy is the lower bound.
        tap(0, R.id.iv_add);
        assertEquals("每单最多打印30页文档", ShadowToast.getTextOfLatestToast());
        tap(0, R.id.iv_del);
        idle();
        assertEquals("1", shown(0, R.id.tv_count));
        assertEquals(1, serverCopies("0", 0));
        assertEquals("¥15.00", total());

        // the files left move up, each with its own check mark
        tap(0, R.id.btn_del);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(files, 0).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.VISIBLE, row(files, 1).findViewById(R.id.img_unselect).getVisibility());
        // Deleting the 20-page file takes its ¥10.00 off; the checked 10-page file and the
        // unchecked 1-page one keep their states after moving up, leaving ¥5.00.
        assertEquals("¥5.00", total());
    }

    @Test
    public void photosAreCheckedAndAddedUpToSixCopiesAtTheirUnitPrice() {
        loggedIn("13800000502");
        upload("one.jpg", new byte[1], "print_pic", "1", null);
        upload("two.jpg", new byte[1], "print_pic", "2", null);
        screen = open(CommitPicOrderActivity.class);
        files = screen.findViewById(R.id.rv_orders);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        // The loop below shows the first photo costs 0.50 a copy and the second 0.80, so one copy
        // of each gives ¥1.30.
        assertEquals("¥1.30", total());

        for (int copies = 2; copies <= 5; copies++) {
            // Each added copy of the first photo adds 0.50, e.g. 3 copies give 1.50 + 0.80 =
            // ¥2.30; waitFor is needed because the total changes only after the server answers.
            String expected = String.format("¥%.2f", 0.5 * copies + 0.8);
            tap(0, R.id.iv_add);
            waitFor(() -> total().equals(expected));
        }
        ShadowToast.reset();
        // A sixth copy is refused because 5 copies plus the checked second photo already make 6,
        // so the limit counts copies of every checked photo.
        tap(0, R.id.iv_add);
        assertEquals("每单最多打印6张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("5", shown(0, R.id.tv_count));

        tap(1, R.id.lay_item_root);
        assertEquals("¥2.50", total());
        // An unchecked photo's copies change without touching the total, but at 2 copies checking
        // it would make 7, so the next check is refused.
        tap(1, R.id.iv_add);
        waitFor(() -> serverCopies("1", 1) == 2);
        assertEquals("¥2.50", total());
        ShadowToast.reset();
        tap(1, R.id.lay_item_root);
        assertEquals("每单最多打印6张照片", ShadowToast.getTextOfLatestToast());
        tap(1, R.id.iv_del);
        waitFor(() -> serverCopies("1", 1) == 1);
        // Back at one copy it fits, 5 + 1 = 6, and the total is 2.50 + 0.80 = ¥3.30.
        tap(1, R.id.lay_item_root);
        assertEquals("¥3.30", total());
    }
}
