/*
 * Gives every screen one setup path. onCreate sets the layout from getLayoutId, binds the
 * annotated views with ButterKnife, then runs initView, initData and initEvent in that order, so
 * subclasses override these hooks instead of onCreate. It also implements the BaseMvpView
 * callbacks that presenters call: a loading dialog made on demand, and short toasts. The page's
 * own Rx subscriptions are kept in one CompositeSubscription, which onDestroy cancels.
 */
package cn.calnefen.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calnefen.widget.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基础Activity：加载布局、绑定控件，依次调用initView、initData、initEvent，
 * 并提供提示、加载框和订阅管理
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseMvpView {

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before the hooks that use them.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * @return 页面布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * 初始化数据，在initView之后调用
     */
    protected void initData() {

    }

    /**
     * 初始化事件，在initData之后调用
     */
    protected void initEvent() {

    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * 设置状态栏颜色
     * @param color 颜色值
     */
    protected void setSystemBar(int color) {
        // Below Lollipop this does nothing, since setStatusBarColor does not exist there. Clearing
        // the translucent flag and asking for system bar backgrounds is what lets the color show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 添加订阅，页面销毁时取消
     */
    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 显示加载框，已显示时不重复显示
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "加载中...");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int msgStringId) {
        Toast.makeText(this, msgStringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the activity is still alive, before the base onDestroy
        // runs.
        dismissLoading();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
