/*
 * Shared Robolectric base for the app's tests, which exercise screens against a LocalServer shared
 * by the whole test class. The server starts on a free port, and its base URL goes into the
 * cn.calnefen.baseUrl system property; offline() swaps that property for a dead address and then
 * restores it. Screens opened with open() or openNext() are recorded as ActivityControllers so
 * they can be recreated, closed or torn down after each test. Because the server answers on other
 * threads, the helpers step the paused main looper with short real-time sleeps. The remaining
 * helpers call APIService synchronously to set up users, uploads and orders; those acting for "the
 * logged-in user" expect loggedIn() to have run first.
 */
package cn.calnefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.db.DatabaseHelper;
import cn.calnefen.utils.PreferenceUtils;
import cn.calnefen.widget.SelectPicDialog;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import printserver.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the local server of stubs/server runs in-process for each test class and the app is
 * pointed at it. Activities opened with {@link #open} are destroyed after each test, and the app's singletons that
 * hold the previous test's Application are let go, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static so every test of a class talks to one server instance; subclasses use it to steer
     * server state (setOrderStatus, setUpdateVersion, lastCode).
     */
    protected static LocalServer server;
    /**
     * JUnit builds a new test instance per test method, so this list starts empty for every test.
     * close() removes entries and recreate() keeps them, so it holds exactly the screens still to
     * tear down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Port 0 leaves the choice of a free port to the system, so getBaseUrl() is read back
        // afterwards rather than built from a fixed number.
        server = new LocalServer();
        server.start(0);
        // Set before any test method runs, so every screen opened by the class sees the running
        // server's URL.
        System.setProperty("cn.calnefen.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        // Each singleton is cleared through its private static "instance" field, so the next
        // getInstance() builds a fresh one on the current test's Application; renaming that field
        // makes this throw NoSuchFieldException and fails every test.
        for (Class<?> type : new Class<?>[]{PreferenceUtils.class, DatabaseHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void destroyActivities() {
        // Each controller is torn down in its own try, so one screen that already finished itself
        // does not leave later screens alive.
        for (ActivityController<?> controller : controllers) {
            try {
                // pause, stop and destroy must come in this order, because the controller follows
                // the real lifecycle.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        // The default intent names the class explicitly, so it carries no extras; screens that
        // need extras use the two-argument form.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup(), so a screen whose creation throws part-way is
        // still torn down by destroyActivities.
        controllers.add(controller);
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // lets the first server replies reach its views.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Makes the activity again, as the system does after a configuration change, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllerOf(activity);
        // The same controller now holds the new instance, so it stays in controllers. The
        // reference passed in is stale and no longer matches in controllerOf.
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    /** Leaves the activity: paused, stopped and destroyed at once. */
    protected void close(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        // Removed before destroying, so destroyActivities does not destroy it a second time.
        controllers.remove(controller);
        controller.pause().stop().destroy();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            // The match is by identity, so only the instance returned by open, openNext or
            // recreate is found.
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened by the test: " + activity);
    }

    /** Runs the request with the server out of reach, as with the network off. */
    protected static void offline(Runnable request) {
        // Loopback port 1 normally has no listener, so connections are refused at once instead of
        // waiting for a timeout.
        System.setProperty("cn.calnefen.baseUrl", "http://127.0.0.1:1/print/");
        try {
            request.run();
            // idle() runs inside the try, so the app's failure callbacks are handled while the
            // dead address is still set.
            idle();
        } finally {
            // The real URL is restored in finally even if the request throws, so later steps of
            // the same test reach the server again.
            System.setProperty("cn.calnefen.baseUrl", server.getBaseUrl());
        }
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected Activity openNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the start before it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        // The class comes from the intent's explicit component: an implicit intent has a null
        // component and fails here, and a non-Activity class fails asSubclass. Going through
        // open() registers the new screen for teardown.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs what is due on the main thread, letting replies from the server arrive for a moment. */
    protected static void idle() {
        // The condition never holds, so this always spends the full 300 ms, idling the looper
        // about every 20 ms.
        waitFor(() -> false, 300);
    }

    /** Moves the main thread's clock on, running what is posted with a delay. */
    protected static void later(long millis) {
        // Advances the paused looper's virtual clock. For example, later(500) runs everything
        // posted with a delay of up to 500 ms from now, which real sleeping would not do.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds; the server's replies come on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is real time, because replies come from server threads and not from the
        // looper's clock.
        if (!waitFor(condition, 10000)) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while makes at least one idle-and-check pass even when millis is 0 or already over.
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep gives server and network threads time to post their results
                // to the main looper before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // One last idle after the deadline runs anything posted during the final sleep, so idle()
        // never leaves a reply queued.
        shadowOf(getMainLooper()).idle();
        return false;
    }

    /** Taps the view that opens SelectPicDialog, chooses the gallery and returns the pick request it sent. */
    protected static Intent pickFromGallery(Activity activity, int opener) {
        activity.findViewById(opener).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The opener's click must have shown a SelectPicDialog; any other dialog fails here before
        // the album button is looked up.
        assertTrue(dialog instanceof SelectPicDialog);
        dialog.findViewById(R.id.btn_album).performClick();
        assertFalse(dialog.isShowing());
        // The returned request can be answered with shadowOf(activity).receiveResult(pick, ...) to
        // deliver a chosen file to the screen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    protected static APIService api() {
        // A Retrofit client is built anew on each call from RetrofitClient.builderRetrofit, and
        // the blocking calls of the helpers below run on the test thread.
        return RetrofitClient.builderRetrofit().create(APIService.class);
    }

    protected static PreferenceUtils preferences() {
        // Because newProcess cleared the singleton, the first call in a test builds a
        // PreferenceUtils bound to that test's Application.
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Registers the mobile with the password on the server. */
    protected static void register(String mobile, String password) {
        // The code must be sent first: lastCode reads back from the server the code it issued for
        // this mobile and "S001", and registerUser needs that code.
        api().sendVerifyCode(mobile, "S001").toBlocking().first();
        api().registerUser(mobile, server.lastCode(mobile, "S001"), password).toBlocking().first();
    }

    /** Registers and logs the user in, keeping the user and token as the login screens do. */
    protected static PersonalBean loggedIn(String mobile) {
        register(mobile, "secret1");
        // Logs in with the password that register() just set.
        PersonalBean user = api().toLogin(mobile, "pwd", "secret1", "").toBlocking().first().getData();
        // The user and its login token are stored where the app's screens read them, so screens
        // opened afterwards start logged in.
        AppContext.getInstance().saveLoginUser(user);
        preferences().saveParam("user_token", user.getLoginToken());
        return user;
    }

    /** Uploads a document ("0") or a photo ("1") for the logged-in user and submits it as an order of that type. */
    protected static OrderBean submittedOrder(String orderType) throws IOException {
        boolean doc = "0".equals(orderType);
        // A temporary file with a .pdf or .jpg suffix, because its name goes into the upload as
        // the file name.
        File file = File.createTempFile("print", doc ? ".pdf" : ".jpg");
        // ISO_8859_1 maps each char to one byte, so the PDF marker text reaches the server byte
        // for byte.
        Files.write(file.toPath(), (doc ? "%PDF-1.4 /Type /Page" : "photo").getBytes(StandardCharsets.ISO_8859_1));
        Map<String, RequestBody> parts = new HashMap<>();
        // Retrofit builds the part header as name="<key>", so this key yields name="uploadFile";
        // filename="<temp name>" and the server sees a named file part.
        parts.put("uploadFile\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        MediaType text = MediaType.parse("text/plain");
        api().uploadFile(parts, RequestBody.create(text, doc ? "print_doc" : "print_pic"),
                RequestBody.create(text, doc ? "7" : "1"), RequestBody.create(text, "1")).toBlocking().first();
        // The plan list is taken to end with the file just uploaded, so its fileId is the one
        // submitted as the order.
        List<PlanFileBean> plan = api().getPlanPFList(orderType).toBlocking().first().getData();
        return api().submitOrder(orderType, plan.get(plan.size() - 1).getFileId()).toBlocking().first().getData();
    }

    /** The payment provider's notification (POST pay/notify.html) marking the order paid; payType "0" WeChat, "1" Alipay. */
    protected static void notifyPaid(OrderBean order, String payType) throws IOException {
        // Posted with a bare OkHttpClient straight to the server, outside the app's Retrofit
        // client, as a notification from outside would be.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.getBaseUrl() + "pay/notify.html")
                .post(new FormBody.Builder().add("orderNum", order.getOrderNum()).add("payType", payType)
                        .add("totalAmount", order.getTotalAmount()).build()).build();
        // try-with-resources closes the response body whether the check passes or throws.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // Anything but the literal JSON text "code":200 fails the test, with the server's
            // reply as the message.
            if (!body.contains("\"code\":200")) {
                throw new AssertionError(body);
            }
        }
    }

    /** The order's status as the server keeps it ("0" unpaid ... "9"). */
    protected static String orderStatus(String orderNum) {
        return api().getOrderDetails(orderNum).toBlocking().first().getData().getOrderStatus();
    }

    /** A PDF of the given number of pages, as the server counts them. */
    protected static byte[] pdf(int pages) {
        // For pages = 2 this gives object 1 as the /Pages node with /Count 2, and then objects 2
        // and 3 as /Page entries whose /Parent points to object 1.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) {
            // Object numbers start at 2 because number 1 is taken by the /Pages node above.
            pdf.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        }
        return pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Uploads a file as the logged-in user, in the form of the app's upload screens. */
    protected static void upload(String name, byte[] content, String uploadType, String layoutType, String zoomPage) {
        MediaType text = MediaType.parse("text/plain");
        // The same name key trick as in submittedOrder puts the given name into the upload. A null
        // zoomPage is passed as a null part, not as an empty text body.
        ResponseBean<?> reply = api().uploadFile(Collections.singletonMap("uploadFile\"; filename=\"" + name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), content)),
                RequestBody.create(text, uploadType), RequestBody.create(text, layoutType),
                zoomPage == null ? null : RequestBody.create(text, zoomPage)).toBlocking().first();
        // Unlike submittedOrder, a refused upload fails here with the server's message, so a test
        // stops at the upload that went wrong.
        if (reply.getCode() != 200) {
            throw new AssertionError("upload of " + name + ": " + reply.getMsg());
        }
    }

    /** Writes a file at the path under the external storage, as another app or a download would. */
    protected static File stored(String path, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The result of mkdirs is not checked; if the folder cannot be made, Files.write throws
        // the IOException instead.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /** The row of a list at the position, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 x 1920 measure and layout make the layout manager bind the rows that fit
        // on screen; findViewByPosition returns null for a position outside them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
