/*
 * Base fragment for MVP screens. The presenter is made and attached in onCreate, the layout is
 * inflated and bound in onCreateView, and the init hooks run from onViewCreated, so they run again
 * each time the fragment's view is recreated while the presenter lives on. Like BaseActivity, it
 * supplies the loading dialog, toasts and a CompositeSubscription, plus a login gate for opening
 * pages. Views are unbound in onDestroyView, while subscriptions and the presenter are released
 * only in onDestroy.
 */
package cn.calnefen.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calnefen.AppContext;
import cn.calnefen.ui.activity.LoginActivity;
import cn.calnefen.widget.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP模式的基础Fragment：presenter在onCreate中创建并绑定，视图创建后依次调用
 * initView、initData、initEvent
 * @param <P> 对应的presenter
 */
public abstract class MvpFragment<P extends BasePresent> extends Fragment implements BaseMvpView {

    protected P presenter;

    private LoadingDialog mLoadingDialog;
    private CompositeSubscription mCompositeSubscription;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than with the view, so one presenter serves every view the
        // fragment creates.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view rather than the activity, because the fragment's fields
        // live in its own layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * @return 页面的presenter
     */
    protected abstract P createPresenter();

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
     * 需要登录的页面：未登录时打开登录页，已登录时打开目标页面
     */
    protected void startActivityWithLogin(Context context, Intent intent) {
        // Login is judged only by the in-memory user in AppContext. When login is needed, the
        // target intent is not passed on to LoginActivity, so the user is not taken to it
        // automatically after logging in.
        if (AppContext.getInstance().getAppUser() == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 添加订阅，Fragment销毁时取消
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
            // getActivity() is the dialog's context, so showLoading needs the fragment to be
            // attached.
            mLoadingDialog = new LoadingDialog(getActivity(), "加载中...");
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
        Toast.makeText(getActivity(), msgStringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(CharSequence msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views go away with the fragment's view, but the presenter stays attached until
        // onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        // 订阅在解绑控件之后才取消，回调中需判断控件是否为null
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            // Detaching the presenter cancels its requests through BasePresent.detachView.
            presenter.detachView(false);
        }
        super.onDestroy();
    }
}
