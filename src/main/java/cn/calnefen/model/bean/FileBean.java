/*
 * ORMLite row for a local document in table tb_file. The id is generated by the database on
 * insert, and the four text columns map to the column names given. ORMLite needs the no-argument
 * constructor to create objects when reading rows. Unlike AddFileInfo, the file type is kept as a
 * string.
 */
package cn.calnefen.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据库中保存的本地文档
 */
@DatabaseTable(tableName = "tb_file")
public class FileBean {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "file_name")
    private String fileName;//文件名
    @DatabaseField(columnName = "file_path")
    private String filePath;//文件路径
    @DatabaseField(columnName = "modify_time")
    private String modifyTime;//修改时间
    @DatabaseField(columnName = "file_type")
    private String fileType;//文件类型

    public FileBean() {
    }

    public FileBean(String fileName, String filePath, String modifyTime, String fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.modifyTime = modifyTime;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getFileType() {
        return fileType;
    }
}
