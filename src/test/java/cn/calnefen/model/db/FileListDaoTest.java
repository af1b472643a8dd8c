/*
 * Checks the stored document list from two sides: FileListDao's insert, query and clear calls on
 * rows built in the test, and FileSearchIntentService, which scans storage and rewrites the list.
 * query on a column returns every row matching any of the given values, while queryByFileType
 * returns one matching row or null. A second search after deleting and adding files shows the
 * service replaces the stored rows rather than adding to them.
 */
package cn.calnefen.model.db;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import cn.calnefen.AppTestCase;
import cn.calnefen.model.bean.FileBean;
import cn.calnefen.services.FileSearchIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored list of documents: what the file search keeps and how the pickers query it. */
public class FileListDaoTest extends AppTestCase {

    /**
     * Sorting the names keeps the assertions independent of the order rows come back in.
     */
    private static List<String> names(List<FileBean> files) {
        return files.stream().map(FileBean::getFileName).sorted().collect(Collectors.toList());
    }

    private static FileBean file(String name, String type) {
        return new FileBean(name, "/sdcard/" + name, "2020-06-01 15:04:05", type);
    }

    @Test
    public void queriesByTypeMatchOneValueOrEitherOfTwo() throws Exception {
        FileListDao dao = new FileListDao(RuntimeEnvironment.getApplication());
        dao.insertAll(Arrays.asList(file("a.doc", "doc"), file("b.docx", "docx"), file("c.pdf", "pdf")));
        assertEquals(Arrays.asList("a.doc", "b.docx"), names(dao.query("file_type", "doc", "docx")));
        assertEquals(Arrays.asList("c.pdf"), names(dao.query("file_type", "pdf")));
        assertTrue(dao.query("file_type", "ppt", "pptx").isEmpty());
        assertEquals("c.pdf", dao.queryByFileType("pdf").getFileName());
        // No row of either type gives null rather than an exception.
        assertNull(dao.queryByFileType("ppt", "pptx"));
        dao.clearAll();
        assertTrue(dao.getAllFiles().isEmpty());
    }

    @Test
    public void eachSearchReplacesTheStoredListWithTheDocumentsFoundNow() throws Exception {
        File gone = stored("Documents/gone.pdf", new byte[1]);
        // Of the five files only the PDF and the DOCX are kept: the photo is not a document type,
        // and the others lie under a hidden folder and under Android/data; the name with two dots
        // is typed by its last suffix, docx.
        stored("Documents/notes.v2.docx", new byte[1]);
        stored("Documents/photo.jpg", new byte[1]);
        stored(".hidden/secret.doc", new byte[1]);
        stored("Android/data/cache.ppt", new byte[1]);
        Robolectric.buildIntentService(FileSearchIntentService.class, new Intent()).create().handleIntent();
        FileListDao dao = new FileListDao(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("gone.pdf", "notes.v2.docx"), names(dao.getAllFiles()));
        assertEquals("notes.v2.docx", dao.queryByFileType("docx").getFileName());

        // Deleting gone.pdf and adding a .pptx before the second search shows the list is rebuilt
        // from what is found, not merged with the old rows.
        assertTrue(gone.delete());
        stored("Talks/slides.pptx", new byte[1]);
        Robolectric.buildIntentService(FileSearchIntentService.class, new Intent()).create().handleIntent();
        assertEquals(Arrays.asList("notes.v2.docx", "slides.pptx"), names(dao.getAllFiles()));
        assertEquals("slides.pptx", dao.queryByFileType("ppt", "pptx").getFileName());
    }
}
