/*
 * Checks the rules the account code relies on by running them against the test server reached
 * through api(): how ApiSubscriber routes a reply to an ApiCallBack by its code, how a refused
 * connection becomes a failure, how RxBus hands posted events to the main thread, and which phone
 * numbers and emails FormatCheckUtils accepts. Each ApiSubscriber test records the callbacks with
 * Calls and compares the whole sequence, so both the order and the exact failure text are checked.
 * Tests that subscribe to the RxBus singleton unsubscribe in finally, since a leftover subscriber
 * would keep collecting events from later tests.
 */
package cn.calnefen;

import android.os.Looper;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.rxbus.RxBus;
import cn.calnefen.rxbus.TokenInvalid;
import cn.calnefen.utils.FormatCheckUtils;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: ApiSubscriber's codes and errors, RxBus, FormatCheckUtils. */
public class RulesTest extends AppTestCase {

    /** Writes down what ApiSubscriber calls, in order. */
    private static class Calls<T> extends ApiCallBack<T> {
        /**
         * One entry per callback, in call order; a failure is stored as its code and message
         * joined by a space, e.g. "400 手机号格式不正确".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Keeps the value passed to onSuccess so the test can check the decoded body.
         */
        T data;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            calls.add("success");
        }

        @Override
        public void onFailure(int errCode, String msg) {
            calls.add(errCode + " " + msg);
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }
    }

    @Test
    public void apiSubscriberSortsServerRepliesByCode() {
        List<Object> bus = new ArrayList<>();
        // Collects every bus event during the test, so the 401 case can be told apart from the 400
        // case by what was posted.
        Subscription subscription = RxBus.getInstance().getObservable().subscribe(bus::add);
        try {
            Calls<List<AdsBean>> success = new Calls<>();
            api().getAds().subscribe(new ApiSubscriber<>(success));
            // A successful reply still ends with onCompleted, so completion follows success as
            // well as failure.
            assertEquals(Arrays.asList("start", "success", "completed"), success.calls);
            assertFalse(success.data.isEmpty());

            Calls<String> failure = new Calls<>();
            // The number "123" is refused by the server with code 400; the callback gets the
            // server's message and nothing goes to the bus.
            api().sendVerifyCode("123", "S001").subscribe(new ApiSubscriber<>(failure));
            assertEquals(Arrays.asList("start", "400 手机号格式不正确", "completed"), failure.calls);
            // Bus events arrive through the main thread, so the queue is run before asserting that
            // nothing was posted.
            idle();
            assertTrue(bus.isEmpty());

            Calls<PersonalBean> expired = new Calls<>();
            api().getPersonalInfo().subscribe(new ApiSubscriber<>(expired));
            // Only code 401 also posts a TokenInvalid event, and exactly one for this reply.
            assertEquals(Arrays.asList("start", "401 登录已失效，请重新登录", "completed"), expired.calls);
            idle();
            assertEquals(1, bus.size());
            assertTrue(bus.get(0) instanceof TokenInvalid);
        } finally {
            subscription.unsubscribe();
        }
    }

    @Test
    public void apiSubscriberTurnsANetworkErrorIntoAReadableFailure() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket at once leaves it with no
        // listener, so the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // api() must pick up this property for the request to go to the closed port; finally
        // restores the test server's address for the other tests.
        System.setProperty("cn.calnefen.baseUrl", "http://127.0.0.1:" + closedPort + "/print/");
        try {
            Calls<List<AdsBean>> calls = new Calls<>();
            api().getAds().subscribe(new ApiSubscriber<>(calls));
            // A connection failure becomes code -1 with a fixed readable message, not the
            // exception text.
            assertEquals(Arrays.asList("start", "-1 网络连接失败，请检查网络", "completed"), calls.calls);
        } finally {
            System.setProperty("cn.calnefen.baseUrl", server.getBaseUrl());
        }
    }

    @Test
    public void rxBusDeliversPostedEventsOnTheMainThread() throws Exception {
        List<String> seen = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().getObservable()
                .subscribe(event -> seen.add(event + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere")));
        try {
            // Posting from a second thread shows that delivery does not happen on the posting
            // thread.
            Thread poster = new Thread(() -> {
                RxBus.getInstance().post("first");
                RxBus.getInstance().post("second");
            });
            poster.start();
            poster.join();
            // After join nothing has arrived yet: the events wait on the main looper until idle()
            // runs it, then arrive in posting order.
            assertTrue(seen.isEmpty());
            idle();
            assertEquals(Arrays.asList("first on main", "second on main"), seen);
        } finally {
            subscription.unsubscribe();
        }
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(FormatCheckUtils.checkMobileNumberValid("13800138000"));
        // Null, empty, 10 and 12 digits, a leading 2, a letter and a leading space are all
        // refused, so the check needs exactly eleven digits starting with 1 and does no trimming.
        for (String wrong : new String[]{null, "", "1380013800", "138001380001", "23800138000", "1380013800a", " 13800138000"}) {
            assertFalse(wrong, FormatCheckUtils.checkMobileNumberValid(wrong));
        }
    }

    @Test
    public void emailsNeedANameADomainAndALetterSuffix() {
        assertTrue(FormatCheckUtils.checkEmailValid("li.ming+print@mail.example.cn"));
        // The refused cases show that a name before @, a dot in the domain and a suffix of at
        // least two letters are all required, and spaces and digit suffixes are refused; dots and
        // plus in the name are allowed.
        for (String wrong : new String[]{null, "", "li.ming", "@example.cn", "li@example", "li@example.c", "li ming@example.cn", "li@example.123"}) {
            assertFalse(wrong, FormatCheckUtils.checkEmailValid(wrong));
        }
    }
}
