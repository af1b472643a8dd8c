package cn.calnefen.rxbus;

/**
 * 描述:token失效
 */

public class TokenInvalid {
}
