/*
 * Process-wide event bus where any thread may post and subscribers receive events on the Android
 * main thread.
 */
package cn.calnefen.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post发送事件，订阅者在主线程收到
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object, Object> mBus;

    private RxBus() {
        // SerializedSubject lets several threads call onNext at once. PublishSubject gives
        // subscribers only the events posted after they subscribe.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * @return 在主线程发出事件的被观察者
     */
    public Observable<Object> getObservable() {
        // onBackpressureBuffer queues events a slow subscriber has not yet taken, instead of
        // failing.
        return mBus.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }
}
