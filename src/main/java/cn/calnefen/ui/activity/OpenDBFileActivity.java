/*
 * Lets the user pick a PPT, Word or PDF document and returns its absolute path to the calling
 * activity. Known files are first read from a database table, pruned of paths that no longer
 * exist, and shown; then external storage is walked recursively on an RxJava io thread, and each
 * matching file not yet in list is appended and pushed to the adapter as a copy on the main
 * thread. The field list is shared by the database load, the scan and the final onNext, so
 * initView must create it and the adapter before initData runs.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.OpenDBFilesAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.model.bean.FileBean;
import cn.calnefen.model.db.FileListDao;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打开文件activity
 */
public class OpenDBFileActivity extends BaseActivity {

    @Bind(R.id.list_open_files)
    ListView mListOpenFiles;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;

    /**
     * Root of the scan: the external storage directory with a trailing separator, set in initView.
     */
    private String filePath = "";

    OpenDBFilesAdapter mOpenFilesAdapter;

    SimpleDateFormat mSimpleDateFormat;

    /**
     * Records shown and checked for duplicates; replaced by the database result in initData, then
     * appended to by the scan.
     */
    private List<FileBean> list;
    /**
     * Type key from the "fileType" extra; "ppt", "doc" and "pdf" select both the database query
     * and the extensions matched in doSearch.
     */
    private String fileType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_file;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("选取文件");

        list = new ArrayList<>();
        // Other values match no case in initData or doSearch, so nothing is loaded or found; a
        // missing extra gives null, and a switch on a null String throws NullPointerException.
        fileType = getIntent().getStringExtra("fileType");
        filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mOpenFilesAdapter = new OpenDBFilesAdapter(this, list);
        mListOpenFiles.setAdapter(mOpenFilesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        fileListDao = new FileListDao(this);
        try {
            // Each case passes the column name followed by the accepted type values, so "ppt" asks
            // for rows whose file_type is ppt or pptx. On SQLException list keeps the empty list
            // made in initView.
            switch (fileType) {
                case "ppt":

                    list = fileListDao.query("file_type", "ppt", "pptx");

                    break;
                case "doc":

                    list = fileListDao.query("file_type", "doc", "docx");
                    break;
                case "pdf":
                    list = fileListDao.query("file_type", "pdf");
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            // 移除已不存在的文件记录
            Iterator<FileBean> iterator = list.iterator();
            // Removal goes through the iterator because removing through list inside this loop
            // would throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                FileBean model = iterator.next();
                File file = new File(model.getFilePath());
                if (!file.exists()) {
                    iterator.remove();
                }
            }
            // The adapter gets a copy, since the scan below adds to list on the io thread.
            mOpenFilesAdapter.refresh(new ArrayList<>(list));
        }
        // Runs even when the database gave nothing, so files on disk are still searched for.
        openFiles();
    }

    FileListDao fileListDao;

    @Override
    protected void initEvent() {

        // 返回
        mToolbar.setNavigationOnClickListener(
                view -> finish()
        );
        mListOpenFiles.setOnItemClickListener((parent, view, position, id) -> {
            // The caller reads the chosen absolute path from the "filePath" extra.
            setResult(RESULT_OK, new Intent().putExtra("filePath", mOpenFilesAdapter.getItem(position).getFilePath()));
            finish();
        });
    }

    private void openFiles() {

        // The emitter runs the whole scan synchronously on the io thread, then emits the shared
        // list once; onNext on the main thread hands it to the adapter, or shows a "no files of
        // this type" message when it is empty.
        Observable<List<FileBean>> mObservable = Observable.create(
                subscriber -> {
                    subscriber.onStart();
                    doSearch(filePath);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
        );
        mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FileBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<FileBean> list) {
                        if (list != null && list.size() > 0) {
                            mOpenFilesAdapter.refresh(list);
                        } else
                            showMessage("暂无此类型文件");

                    }
                });

    }

    /**
     * 扫描目录查询文件
     *
     * @param filePath
     */
    private void doSearch(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // A directory that can't be read lists as null and is passed over.
            if (files == null) {
                return;
            }
            for (File file1 : files) {
                // Names are tested with case-sensitive startsWith, so hidden entries and a folder
                // named "Android" are skipped while "android" is searched; every other directory
                // is entered depth-first.
                if (file1.getName().startsWith(".") || file1.getName().startsWith("cn.") || file1.getName().startsWith("xiaomi") || file1.getName().startsWith("Android") || file1.getName().startsWith("baidu")) {
                    continue;
                } else if (file1.isDirectory()) {
                    doSearch(file1.getPath());
                } else {
                    // Extension checks are case-sensitive as well: "notes.pdf" matches the pdf
                    // case, "NOTES.PDF" does not. The key is what gets recorded, so a .pptx file
                    // is stored with type "ppt".
                    switch (fileType) {
                        case "pdf":
                            if (file1.getName().endsWith(".pdf")) {
                                filterFile(file1, fileType);
                            }
                            break;
                        case "ppt":
                            if (file1.getName().endsWith(".ppt") || file1.getName().endsWith(".pptx")) {
                                filterFile(file1, fileType);
                            }
                            break;
                        case "doc":
                            if (file1.getName().endsWith(".docx") || file1.getName().endsWith(".doc")) {
                                filterFile(file1, fileType);
                            }
                            break;
                    }
                }
            }
        }
    }

    private Boolean containsFile(String filePath) {
        // Linear scan by exact path string, one pass over list per found file; a database record
        // only blocks a duplicate when its stored path equals getAbsolutePath of the file.
        for (FileBean model : list) {
            if (model.getFilePath().equals(filePath)) {
                return true;
            }
        }
        return false;
    }

    private void filterFile(File file1, String fileType) {
        // Last-modified milliseconds rendered with the pattern set in initView, in the device's
        // default time zone.
        String time = mSimpleDateFormat.format(new Date(file1.lastModified()));
        if (!containsFile(file1.getAbsolutePath())) {
            FileBean mFile = new FileBean(file1.getName(), file1.getAbsolutePath(), time, fileType);
            list.add(mFile);
            // This runs on the io thread: the list shown is a copy, handed over on the main thread.
            List<FileBean> found = new ArrayList<>(list);
            runOnUiThread(() -> mOpenFilesAdapter.refresh(found));
        }
    }

}
