package cn.calnefen;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.db.DatabaseHelper;
import cn.calnefen.utils.PreferenceUtils;
import printserver.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the local server of stubs/server runs in-process for each test class and the app is
 * pointed at it. Activities opened with {@link #open} are destroyed after each test, and the app's singletons that
 * hold the previous test's Application are let go, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static LocalServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = new LocalServer();
        server.start(0);
        System.setProperty("cn.calnefen.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{PreferenceUtils.class, DatabaseHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected Activity openNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs what is due on the main thread, letting replies from the server arrive for a moment. */
    protected static void idle() {
        waitFor(() -> false, 300);
    }

    /** Moves the main thread's clock on, running what is posted with a delay. */
    protected static void later(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds; the server's replies come on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        if (!waitFor(condition, 10000)) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
        return false;
    }

    protected static APIService api() {
        return RetrofitClient.builderRetrofit().create(APIService.class);
    }

    protected static PreferenceUtils preferences() {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Registers the mobile with the password on the server. */
    protected static void register(String mobile, String password) {
        api().sendVerifyCode(mobile, "S001").toBlocking().first();
        api().registerUser(mobile, server.lastCode(mobile, "S001"), password).toBlocking().first();
    }

    /** Registers and logs the user in, keeping the user and token as the login screens do. */
    protected static PersonalBean loggedIn(String mobile) {
        register(mobile, "secret1");
        PersonalBean user = api().toLogin(mobile, "pwd", "secret1", "").toBlocking().first().getData();
        AppContext.getInstance().saveLoginUser(user);
        preferences().saveParam("user_token", user.getLoginToken());
        return user;
    }
}
