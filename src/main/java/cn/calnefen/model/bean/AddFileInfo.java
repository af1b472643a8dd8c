/*
 * Immutable entry for the file picker list, with all four values fixed in the constructor.
 * fileType is an int code here, while FileBean keeps the type as a string, so converting between
 * the two needs a mapping.
 */
package cn.calnefen.model.bean;

/**
 * 选择文件列表中的文件
 */
public class AddFileInfo {

    private String name;//文件名
    private String time;//修改时间
    private String filePath;//文件路径
    private int fileType;//文件类型：1 doc，2 pdf，3 ppt

    public AddFileInfo(String name, String time, String filePath, int fileType) {
        this.name = name;
        this.time = time;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }
}
