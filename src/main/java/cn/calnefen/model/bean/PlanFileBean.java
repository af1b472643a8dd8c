/*
 * One file waiting to be printed in the selection list. printNum and checked are the only values
 * that can be changed after loading; price, page count and names stay as received.
 */
package cn.calnefen.model.bean;

/**
 * 待打印文件
 */
public class PlanFileBean {

    private String fileId;//文件id
    private String fileUrl;//图片地址
    private String fileName;//文件名
    private String fileSuffix;//文件后缀：doc、docx、ppt、pptx、pdf
    private String typeName;//打印类型名称
    private double unitPrice;//单价
    private int printNum;//打印份数
    private int printPage;//页数
    /**
     * Defaults to false, so every file starts unselected until setChecked is called.
     */
    private boolean checked;//是否选中

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getPrintPage() {
        return printPage;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PlanFileBean() {
    }
}
