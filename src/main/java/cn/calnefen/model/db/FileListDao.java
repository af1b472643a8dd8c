/*
 * Stores and reads FileBean rows through an ORMLite DAO obtained once in the constructor from the
 * shared DatabaseHelper. Writes use createOrUpdate, either singly or in a batch. Reads either
 * build an equality query on one column or return every row, and clearAll deletes whatever
 * getAllFiles returns. The write, bulk and clear methods catch and print their exceptions, while
 * both query methods pass SQLException on to the caller.
 */
package cn.calnefen.model.db;

import android.content.Context;

import cn.calnefen.model.bean.FileBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 文件操作类
 */

public class FileListDao {

    private DatabaseHelper helper;
    private Dao<FileBean, Integer> mFileDaoOpe;

    public FileListDao(Context mContext) {
        super();
        try {
            // If getHelper or getDao throws, the exception is only printed and mFileDaoOpe stays
            // null for every later call.
            helper = DatabaseHelper.getHelper(mContext);
            mFileDaoOpe = helper.getDao(FileBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addOrUpdate(FileBean fileBean){
        try {
            // createOrUpdate inserts the bean, or updates the existing row when one with the same
            // id is already stored.
            mFileDaoOpe.createOrUpdate(fileBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件类型查询
     * @param value 文件类型
     * @return 第一个匹配的文件，没有则为null
     * @throws SQLException
     */
    public FileBean queryByFileType(String ...value) throws SQLException {
        // For example, queryByFileType("a", "b") matches file_type a or b and returns the first
        // row the database yields; no ordering is set, so which match comes first is not fixed.
        List<FileBean> lst= query("file_type",value);
        if (lst != null && !lst.isEmpty()) {
            return lst.get(0);
        }
        return null;
    }

    /**
     * 根据属性值查询，两个值时按或查询
     * @param attributeName 属性名(字段名)
     * @param attributeValue 属性值
     * @return 查询结果
     * @throws SQLException
     */
    public List<FileBean> query(final String attributeName, String... attributeValue) throws SQLException {
        // 构建一个查询器
        QueryBuilder<FileBean, Integer> queryBuilder = mFileDaoOpe.queryBuilder();
        // Two values become column = v0 OR column = v1, and one value becomes a plain equality;
        // any other count, including zero or three, passes the whole array as the single
        // comparison value.
        if(attributeValue.length==2)
        {
            queryBuilder.where().eq(attributeName, attributeValue[0]).or().eq(attributeName, attributeValue[1]);
        }else if(attributeValue.length==1){
            queryBuilder.where().eq(attributeName, attributeValue[0]);
        }else{
            queryBuilder.where().eq(attributeName, attributeValue);
        }
        // 预编译
        PreparedQuery<FileBean> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * 根据条件查询
     * @param preparedQuery 预编译的查询
     * @return 查询结果
     * @throws SQLException
     */
    public List<FileBean> query(final PreparedQuery<FileBean> preparedQuery) throws SQLException {

        return mFileDaoOpe.query(preparedQuery);
    }

    public void insertAll(final List<FileBean> datas){
        try {
            // callBatchTasks runs all the createOrUpdate calls as one batch operation; any failure
            // inside it is caught below and printed, so the caller learns nothing of it.
            mFileDaoOpe.callBatchTasks(new Callable<Object>() {

                FileBean file;
                @Override
                public Object call() throws Exception {
                    for(int i=0;i<datas.size();i++) {
                        file=datas.get(i);
                        mFileDaoOpe.createOrUpdate(file);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAll() {
        try {
            // Loads every row first and then deletes that collection.
            mFileDaoOpe.delete(getAllFiles());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<FileBean> getAllFiles() {
        // Stays null when queryForAll throws, so on failure callers get null rather than an empty
        // list.
        List<FileBean> files = null;
        try {
            files = mFileDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return files;
    }
}
