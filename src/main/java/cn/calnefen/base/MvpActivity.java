/*
 * Adds a presenter to BaseActivity. It is created and attached before BaseActivity.onCreate runs
 * the init hooks, and detached before the base onDestroy cancels the page's own subscriptions.
 */
package cn.calnefen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP模式的基础Activity，presenter在页面初始化之前创建并绑定
 * @param <P> 对应的presenter
 */
public abstract class MvpActivity<P extends BasePresent> extends BaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData中就会用到presenter，所以在super.onCreate之前创建并绑定
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * @return 页面的presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Through BasePresent, detachView also clears the presenter's pending requests.
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }
}
