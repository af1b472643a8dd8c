/*
 * Generic server response envelope holding a status code, a message and a payload of type T,
 * exposed read-only through getters.
 */
package cn.calnefen.model.bean;

/**
 * 接口返回数据的统一封装
 * @param <T> 数据类型
 */
public class ResponseBean<T> {

    private int code;//返回码，200为成功
    private String msg;//返回信息
    private T data;//返回数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public ResponseBean() {
    }
}
