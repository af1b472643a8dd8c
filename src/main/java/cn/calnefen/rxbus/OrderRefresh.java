package cn.calnefen.rxbus;

/**
 * 描述:订单状态改变刷新页面
 */

public class OrderRefresh {
}
