package cn.calnefen.mvp;

/**
 * MVP 标记接口
 *
 */
public interface MvpView {
}
