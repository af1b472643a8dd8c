package cn.calnefen.model.bean;

/**
 * 头像数据封装
 */
public class AvatarBean {
}
