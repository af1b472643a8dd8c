/*
 * Order number and amount returned after an order is submitted; the amount stays a string, as
 * received.
 */
package cn.calnefen.model.bean;

/**
 * 提交订单返回的订单
 */
public class OrderBean {

    private String orderNum;//订单号
    private String totalAmount;//订单金额

    public String getOrderNum() {
        return orderNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public OrderBean() {
    }
}
