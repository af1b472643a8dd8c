/*
 * Scans external storage for document files and stores the list in SQLite through FileListDao.
 * Each intent runs onHandleIntent on the IntentService worker thread. That method resets the
 * shared datas list, walks the tree recursively with doSearch, and then replaces the table's
 * contents with what was found. The intent itself is not read, so every run searches the same
 * root.
 */
package cn.calnefen.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.calnefen.model.bean.FileBean;
import cn.calnefen.model.db.FileListDao;
import cn.calnefen.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现文件搜索服务功能.
 */

public class FileSearchIntentService extends IntentService {


    public FileSearchIntentService(String name) {
        super(name);
    }

    //没有带参数的构造函数,需要显示调用 public
    public FileSearchIntentService() {
        super("FileSearchIntentService");
    }

    /**
     * datas is filled by every recursive doSearch call and read once the walk ends; it is
     * recreated for each intent, so results do not pile up across runs.
     */
    private FileListDao fileListDao;
    private List<FileBean> datas;
    private String filePath;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        datas = new ArrayList<FileBean>();
        fileListDao = new FileListDao(this);
        // The walk starts at the external storage directory, with a separator appended.
        filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        doSearch(filePath);
        //在插入sqlite数据库前，先清除以前表中的原有的数据
        fileListDao.clearAll();
        //将本次搜索到的数据插入SQLite数据库
        fileListDao.insertAll(datas);
        Log.i("files", "本次插入" + datas.size() + "条数据");
    }

    private void doSearch(String path) {
        // 获取文件列表
        File dir = new File(path);

        // 判断文件是否存在
        if (dir.exists() && dir.isDirectory()) {
            File[] fileArray = dir.listFiles();
            // 无法读取的目录返回 null
            if (fileArray == null) {
                return;
            }
            for (File f : fileArray) {
                // Entries whose names begin with a dot or with any of these prefixes are skipped
                // whole, along with every folder below them; the match is case-sensitive.
                if (f.getName().startsWith(".")
                        || f.getName().startsWith("cn.")
                        || f.getName().startsWith("xiaomi")
                        || f.getName().startsWith("Android")
                        || f.getName().startsWith("baidu")) {
                    continue;
                }

                if (f.isDirectory()) {
                    doSearch(f.getPath());
                } else {
                    // Only these suffixes count as documents, compared case-sensitively, so a file
                    // named REPORT.PDF is not collected.
                    if (f.getName().endsWith(".docx")
                            || f.getName().endsWith(".doc")
                            || f.getName().endsWith(".pdf")
                            || f.getName().endsWith(".ppt")
                            || f.getName().endsWith(".pptx")) {
                        // The stored type is the text after the last dot: report.v2.pdf splits
                        // into report, v2 and pdf, and pdf is kept.
                        String[] fileSplit = f.getName().split("\\.");
                        if (fileSplit.length < 2) {
                            continue;
                        }
                        // Modification time is stored as formatted text, not as milliseconds.
                        String time = TimeUtils.millisToStringDate(f.lastModified(), "yyyy-MM-dd HH:mm:ss");
                        FileBean info = new FileBean(f.getName(), f.getAbsolutePath(), time, fileSplit[fileSplit.length - 1]);
                        datas.add(info);
                    }
                }
            }
        }
    }
}
