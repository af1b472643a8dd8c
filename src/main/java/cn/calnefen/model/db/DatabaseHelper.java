/*
 * Process-wide SQLite helper built on OrmLite that owns one table mapped from FileBean. getHelper
 * hands out a single instance bound to the application context. onCreate builds the table, and
 * onUpgrade drops and rebuilds it, so every version change erases the stored rows.
 */
package cn.calnefen.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.calnefen.model.bean.FileBean;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库帮助类，单例，保存本地文档列表
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "calnefen_file.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 获取单例
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // Holding the application context rather than the caller's keeps the long-lived
            // singleton from pinning an Activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, FileBean.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 表中只是搜索结果，升级时直接重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes the drop ignore errors such as a missing table. Raising
            // DATABASE_VERSION from 1 to 2 runs this method and leaves an empty table.
            TableUtils.dropTable(connectionSource, FileBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
