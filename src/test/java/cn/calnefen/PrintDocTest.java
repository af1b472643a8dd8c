/*
 * Covers printing a document: picking a file, choosing print options, uploading it, and editing
 * the print list before an order is submitted. A file can be picked in two ways. OpenFileActivity
 * queries the media store, which MediaStoreProvider answers from an in-memory SQLite table holding
 * only the rows a test inserts. OpenDBFileActivity lists what FileSearchIntentService recorded,
 * together with its own scan. After a pick, the test checks the name and time text in the list
 * row, and that the path comes back under "filePath". The print-list test works through prices,
 * selection, copies and the 30-page limit before submitting.
 */
package cn.calnefen;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.services.FileSearchIntentService;
import cn.calnefen.ui.activity.CommitDocOrderActivity;
import cn.calnefen.ui.activity.DocSetActivity;
import cn.calnefen.ui.activity.OpenDBFileActivity;
import cn.calnefen.ui.activity.OpenFileActivity;
import cn.calnefen.ui.activity.PayOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintDocTest extends AppTestCase {

    /** The device's media store: the rows the test inserts, queried with SQL as the real one is. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Created in onCreate and kept for the provider's lifetime; every query and insert goes to
         * this one database.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens a database held only in memory, so each
            // registration of the provider starts with an empty table.
            db = SQLiteDatabase.create(null);
            // Only the id, the file path and the modification time in seconds exist, which are the
            // columns the test fills and the screen sorts or reads.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, so every content uri reaches the same table. The projection,
            // selection and sort order pass straight through as SQLite clauses, with no grouping.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, and appending it to the caller's uri gives the
            // caller a uri for that row.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void pickADocumentOfTheChosenTypeFromTheMediaStore() throws Exception {
        // The provider must be registered under MediaStore.AUTHORITY before the inserts below, or
        // the resolver would have no provider to send them to.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File report = stored("Download/report.pdf", pdf(2));
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2020, Calendar.JUNE, 1, 15, 4, 5);
        // Calendar.getInstance keeps the current milliseconds, which set() does not clear.
        // Dividing by 1000 and multiplying by 1000 drops them, so the file time is exactly
        // 15:04:05.000 and the seconds column below matches it.
        report.setLastModified(afternoon.getTimeInMillis() / 1000 * 1000);
        for (File file : new File[]{report, stored("Download/notes.docx", new byte[1])}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
            // Stored in whole seconds, the unit of the media store's DATE_MODIFIED column.
            row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        }
        // Neither stored file belongs to type 3, so the screen reports the empty result with a
        // toast instead of listing anything.
        open(OpenFileActivity.class, intent(OpenFileActivity.class).putExtra("fileType", 3));
        waitFor(() -> "暂无此类型文件".equals(ShadowToast.getTextOfLatestToast()));

        OpenFileActivity pdfs = open(OpenFileActivity.class, intent(OpenFileActivity.class).putExtra("fileType", 2));
        ListView list = pdfs.findViewById(R.id.list_open_files);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Of the pdf and the docx, type 2 lists only report.pdf.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("report.pdf", text(row, R.id.tv_name));
        // The time is shown on a 24-hour clock: 15:04:05 stays 15:04:05 rather than becoming
        // 03:04:05.
        assertEquals("2020-06-01 15:04:05", text(row, R.id.tv_time));
        // Tapping the row finishes the screen with RESULT_OK and returns the absolute path under
        // "filePath".
        list.performItemClick(row, 0, 0);
        assertTrue(pdfs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pdfs).getResultCode());
        assertEquals(report.getAbsolutePath(), shadowOf(pdfs).getResultIntent().getStringExtra("filePath"));
    }

    @Test
    public void pickADocumentTheFileSearchStored() throws Exception {
        File notes = stored("Documents/notes.docx", new byte[1]);
        stored("Documents/old.doc", new byte[1]);
        stored("Documents/slides.ppt", new byte[1]);
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2020, Calendar.JUNE, 1, 15, 4, 5);
        notes.setLastModified(afternoon.getTimeInMillis() / 1000 * 1000);
        // handleIntent runs the search synchronously, so only files stored before this line are in
        // its record; later.doc is saved afterwards on purpose.
        Robolectric.buildIntentService(FileSearchIntentService.class, new Intent()).create().handleIntent();
        stored("Documents/later.doc", new byte[1]).setLastModified(afternoon.getTimeInMillis() / 1000 * 1000);

        OpenDBFileActivity docs = open(OpenDBFileActivity.class, intent(OpenDBFileActivity.class).putExtra("fileType", "doc"));
        ListView list = docs.findViewById(R.id.list_open_files);
        // Three rows are expected: notes.docx and old.doc from the search, plus later.doc from the
        // screen's own scan. slides.ppt is left out because the screen was opened for "doc".
        waitFor(() -> list.getAdapter().getCount() == 3);
        // the screen's own scan adds the file saved after the search, on the same 24-hour clock
        assertEquals("2020-06-01 15:04:05", text(list.getAdapter().getView(2, null, list), R.id.tv_time));
        // The two searched files may appear in either order, so the test looks up whether
        // notes.docx sits at position 0 or 1.
        int at = text(list.getAdapter().getView(0, null, list), R.id.tv_name).equals("notes.docx") ? 0 : 1;
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("notes.docx", text(row, R.id.tv_name));
        assertEquals("2020-06-01 15:04:05", text(row, R.id.tv_time));
        list.performItemClick(row, at, at);
        assertEquals(Activity.RESULT_OK, shadowOf(docs).getResultCode());
        assertEquals(notes.getAbsolutePath(), shadowOf(docs).getResultIntent().getStringExtra("filePath"));
    }

    @Test
    public void documentOptionsUploadTheFileToThePrintList() throws Exception {
        loggedIn("13800000201");
        File todo = stored("Download/todo.txt", new byte[1]);
        // A .txt file is refused when the order is committed. The toast names the file and no next
        // screen starts.
        DocSetActivity wrong = open(DocSetActivity.class, intent(DocSetActivity.class).putExtra("path", todo.getAbsolutePath()));
        wrong.findViewById(R.id.btn_commit_order).performClick();
        waitFor(() -> "不支持的文件格式：todo.txt".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        File report = stored("Download/report.pdf", pdf(3));
        DocSetActivity set = open(DocSetActivity.class, intent(DocSetActivity.class).putExtra("path", report.getAbsolutePath()));
        assertEquals("report.pdf", ((TextView) set.findViewById(R.id.tv_doc_name)).getText().toString());
        // Double-sided with two pages per sheet; after upload, the server's plan entry shows this
        // choice as its type name.
        set.findViewById(R.id.rb_double).performClick();
        set.findViewById(R.id.rb_indent_2).performClick();
        set.findViewById(R.id.btn_commit_order).performClick();
        // The upload runs asynchronously, so the plan is read only after the next screen has been
        // started.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        List<PlanFileBean> plan = api().getPlanPFList("0").toBlocking().first().getData();
        assertEquals(1, plan.size());
        assertEquals("双面 2页/张", plan.get(0).getTypeName());

        CommitDocOrderActivity list = (CommitDocOrderActivity) openNext(set);
        RecyclerView files = list.findViewById(R.id.rv_orders);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        View row = row(files, 0);
        assertEquals("report.pdf", text(row, R.id.tv_item_name));
        // The 3-page pdf shows as 2 pages at two pages per sheet, and 2 × ¥0.4 gives the ¥0.80
        // total below.
        assertEquals("双面 2页/张 共2页 ¥0.4/页", text(row, R.id.tv_item_price));
        assertEquals("¥0.80", ((TextView) list.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void printListFollowsCopiesAndRemovalsAndSubmitsWithinThePageLimit() throws Exception {
        loggedIn("13800000301");
        // Two uploaded files, of 3 and 28 pages, are both selected when the list opens: 31 pages
        // at ¥0.5 each gives ¥15.50.
        upload("a.pdf", pdf(3), "print_doc", "7", "1");
        upload("b.pdf", pdf(28), "print_doc", "7", "1");
        CommitDocOrderActivity list = open(CommitDocOrderActivity.class);
        RecyclerView files = list.findViewById(R.id.rv_orders);
        TextView total = list.findViewById(R.id.tv_total_price);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        assertEquals("¥15.50", total.getText().toString());
        assertEquals(View.VISIBLE, row(files, 1).findViewById(R.id.img_select).getVisibility());

        // The page limit is checked on the screen itself: the toast is there with no waiting, and
        // nothing starts while 31 pages exceed 30.
        list.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("每单最多打印30页文档", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Deleting a row also removes it from the server's plan list, leaving a.pdf with one copy
        // and a ¥1.50 total (3 × ¥0.5).
        row(files, 1).findViewById(R.id.btn_del).performClick();
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("¥1.50", total.getText().toString());
        List<PlanFileBean> plan = api().getPlanPFList("0").toBlocking().first().getData();
        assertEquals(1, plan.size());
        assertEquals("a.pdf", plan.get(0).getFileName());
        assertEquals(1, plan.get(0).getPrintNum());

        // Tapping a row toggles its selection. Unselected rows don't count toward the total, and
        // committing with none selected only toasts.
        row(files, 0).findViewById(R.id.rl_lay_root).performClick();
        assertEquals("¥0.00", total.getText().toString());
        assertEquals(View.VISIBLE, row(files, 0).findViewById(R.id.img_unselect).getVisibility());
        list.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("请选择要打印的文件", ShadowToast.getTextOfLatestToast());
        // A second tap selects the row again before the copies are raised.
        row(files, 0).findViewById(R.id.rl_lay_root).performClick();

        // Each add tap raises the copies by one, and the total follows at ¥1.5 per copy. Ten
        // copies give ¥15.00 and 30 pages, exactly the limit, so this submit is allowed.
        for (int copies = 2; copies <= 10; copies++) {
            String expected = String.format("¥%.2f", 1.5 * copies);
            row(files, 0).findViewById(R.id.iv_add).performClick();
            waitFor(() -> total.getText().toString().equals(expected));
        }
        list.findViewById(R.id.btn_commit_order).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        PayOrderActivity pay = (PayOrderActivity) openNext(list);
        // The new order is the first unpaid one on the server, and its total matches the pay
        // screen.
        MyOrder order = api().getOrders(1, "0").toBlocking().first().getData().getList().get(0);
        assertEquals("15.00", order.getTotalAmount());
        assertEquals(order.getOrderNum(), ((TextView) pay.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("15.00", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        // Submitting empties the document plan list.
        assertTrue(api().getPlanPFList("0").toBlocking().first().getData().isEmpty());
    }
}
