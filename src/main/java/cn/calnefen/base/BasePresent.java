/*
 * Runs a presenter's Rx requests: each is subscribed on the io scheduler and delivered on the
 * Android main thread. Every subscription is collected so that detachView can cancel all
 * outstanding requests at once.
 */
package cn.calnefen.base;

import cn.calnefen.mvp.MvpBasePresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 基础P层：在io线程请求、主线程回调，解绑视图时取消所有请求
 * @param <V> 对应的view
 */
public class BasePresent<V extends BaseMvpView> extends MvpBasePresenter<V> {

    private CompositeSubscription mCompositeSubscription;

    /**
     * 在io线程订阅，主线程回调
     * @param observable 请求
     * @param subscriber 回调
     */
    protected <T> void addIOSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // subscribe starts the request at this call and returns its Subscription, which stays
        // tracked until it ends or the view detaches.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear而不是unsubscribe，presenter再次绑定后仍可添加请求
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
}
