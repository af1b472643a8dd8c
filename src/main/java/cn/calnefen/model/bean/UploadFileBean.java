/*
 * Read-only result of a file upload, giving the URL to reach the file and its path on the server.
 */
package cn.calnefen.model.bean;

/**
 * 上传文件返回的地址
 */
public class UploadFileBean {

    private String fileUrl;//文件访问地址
    private String filePath;//文件在服务器上的路径

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public UploadFileBean() {
    }
}
