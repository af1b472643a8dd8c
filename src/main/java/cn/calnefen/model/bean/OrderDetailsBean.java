/*
 * Full detail of one order, including the printed files as a nested list. Order type and status
 * are strings here, unlike the int fields in MyOrder, and payType is the only int status-like
 * field.
 */
package cn.calnefen.model.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsBean {

    private String orderNum;//订单号
    private List<FileListBean> fileList;//打印的文件
    private String orderType;//订单类型："0" 文档，"1" 图片
    private String totalAmount;//订单金额
    private String orderTime;//下单时间
    private String orderStatus;//订单状态 "0"~"9"
    private String fetchCode;//取件码
    private int payType;//支付方式：0 微信，其他 支付宝
    private String applyRefundReason;//退款原因
    private String refundAmount;//退款金额

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Returns the field as it is: null if the response carried no list, and the same list object
     * on every call.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getFetchCode() {
        return fetchCode;
    }

    public int getPayType() {
        return payType;
    }

    public String getApplyRefundReason() {
        return applyRefundReason;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public OrderDetailsBean() {
    }

    /**
     * 订单中的文件
     */
    public static class FileListBean {

        /**
         * Each element describes one file in the order, with its price per copy and its copy count
         * kept separately rather than as a line total.
         */
        private String filePath;//文件或图片地址
        private String fileName;//文件名
        private String typeName;//打印类型名称
        /**
         * An int count that stays 0 when the response omits it.
         */
        private int num;//份数
        private double unitPrice;//单价

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getNum() {
            return num;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public FileListBean() {
        }
    }
}
