/*
 * Lets the user pick a Word, PDF or PPT document found on the device and returns its absolute path
 * to the caller. initView reads the numeric type, builds an empty adapter and starts openFiles,
 * which on an RxJava io thread asks FileUtils for paths with the type's extensions, wraps each in
 * an AddFileInfo appended to list, and emits list once to the main thread. A loading indicator is
 * shown at subscription and dismissed on completion or error. Tapping a row sets RESULT_OK with
 * that row's path in the "filePath" extra and finishes.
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
import cn.calnefen.adapter.OpenFilesAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.model.bean.AddFileInfo;
import cn.calnefen.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打开文件activity
 */
public class OpenFileActivity extends BaseActivity {

    @Bind(R.id.list_open_files)
    ListView mListOpenFiles;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    /**
     * Scan root used by doSearch(String): external storage with a trailing separator.
     */
    private String filePath = "";
    /**
     * Filled only on the io thread by filterFile and given to the adapter in onNext once the
     * search has finished.
     */
    private List<AddFileInfo> list = new ArrayList<>();

    OpenFilesAdapter mOpenFilesAdapter;

    SimpleDateFormat mSimpleDateFormat;
    /**
     * 1 means doc/docx, 2 pdf, 3 ppt/pptx; the intent extra defaults to 1 when absent.
     */
    private int fileType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_file;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("选取文件");

        fileType = getIntent().getIntExtra("fileType", 1);
        filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The search fills list on the io thread, so the adapter gets it only in onNext, on the
        // main thread.
        mOpenFilesAdapter = new OpenFilesAdapter(this, new ArrayList<>());
        mListOpenFiles.setAdapter(mOpenFilesAdapter);
        // Started last so the adapter exists before onNext can refresh it.
        openFiles();
    }

    @Override
    protected void initEvent() {

        // 返回
        mToolbar.setNavigationOnClickListener(
                view -> finish()
        );
        mListOpenFiles.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("filePath", mOpenFilesAdapter.getItem(position).getFilePath()));
            finish();
        });
    }

    private void openFiles() {

        Observable<List<AddFileInfo>> mObservable = Observable.create(
                subscriber -> {
                    subscriber.onStart();
                    doSearch();
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
        );
        mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AddFileInfo>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<AddFileInfo> list) {
                        // An empty result leaves the adapter empty and shows the "no files of this
                        // type" message instead.
                        if (list != null && list.size() > 0) {
                            mOpenFilesAdapter.refresh(list);
                        } else
                            showMessage("暂无此类型文件");

                    }
                });

    }

    /**
     * 按文件类型查询文件
     */
    private void doSearch() {

        // Starts at the Word set, so a type outside 1 to 3 searches for doc and docx. Extensions
        // are given without the dot.
        String[] fileExtensions = {"doc", "docx"};
        switch (fileType) {
            case 1:
                fileExtensions = new String[]{"doc", "docx"};
                break;
            case 2:
                fileExtensions = new String[]{"pdf"};
                break;
            case 3:
                fileExtensions = new String[]{"ppt", "pptx"};
                break;
        }
        // A null result counts as no files; each returned path becomes one entry with no duplicate
        // check, so a path listed twice appears twice.
        List<String> files = FileUtils.getSpecificTypeOfFile(this, fileExtensions);
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                String path = files.get(i);
                File file1 = new File(path);
                filterFile(file1, fileType);
            }
        }
    }

    /**
     * 扫描目录查询文件
     */
    private void doSearch(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // Skips names with the listed case-sensitive prefixes, recurses into other
            // directories, and matches extensions case-sensitively by the numeric type.
            for (File file1 : files) {
                if (file1.getName().startsWith(".") || file1.getName().startsWith("cn.") || file1.getName().startsWith("xiaomi") || file1.getName().startsWith("Android") || file1.getName().startsWith("baidu")) {
                    continue;
                } else if (file1.isDirectory()) {
                    doSearch(file1.getPath());
                } else {
                    switch (fileType) {
                        case 1:
                            if (file1.getName().endsWith(".docx") || file1.getName().endsWith(".doc")) {
                                filterFile(file1, fileType);
                            }
                            break;
                        case 2:
                            if (file1.getName().endsWith(".pdf")) {
                                filterFile(file1, fileType);
                            }
                            break;
                        case 3:
                            if (file1.getName().endsWith(".ppt") || file1.getName().endsWith(".pptx")) {
                                filterFile(file1, fileType);
                            }
                            break;
                    }
                }
            }
        }
    }

    private void filterFile(File file1, int fileType) {
        String time = mSimpleDateFormat.format(new Date(file1.lastModified()));

        // AddFileInfo takes the time before the path, and the recorded type is the number, for
        // example 2 for a pdf.
        AddFileInfo info = new AddFileInfo(file1.getName(), time, file1.getAbsolutePath(), fileType);
        list.add(info);
    }

}
