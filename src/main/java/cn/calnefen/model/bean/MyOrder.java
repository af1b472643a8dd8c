/*
 * Read-only row of the order list. orderStatus and orderType are ints here, while OrderDetailsBean
 * carries the same fields as strings, so comparisons must use the type of the class at hand.
 */
package cn.calnefen.model.bean;

/**
 * 我的订单列表项
 */
public class MyOrder {

    private String orderNum;//订单号
    private int orderStatus;//订单状态
    private int orderType;//订单类型：0 文档，1 图片
    private String totalAmount;//订单金额
    private String fetchCode;//取件码
    private String orderTime;//下单时间

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFetchCode() {
        return fetchCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public MyOrder() {
    }
}
