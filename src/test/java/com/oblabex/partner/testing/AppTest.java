package com.oblabex.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mgmetadata.MetadataManager;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.RequestConfig;
import com.oblabex.partner.base.session.TipsPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.user.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.core.ReplacementServer;

/**
 * Base of the app's tests: Robolectric creates MogoApplication; each test starts from the replacement
 * server's seed data (one server for the run), and the app is pointed at it through its own settings (the legacy client's RequestConfig,
 * the HTTP client's base URL, the H5 host). Helpers open screens as the system would, follow the
 * screen the app starts, type, click and wait (idling the main looper) for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed account (stubs/server/seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "a123456";

    protected ReplacementServer server;

    @Before
    public void startServer() {
        server = ReplacementServer.shared();
        server.reset();
        ApiClient.getInstance().init(new RequestConfig.Builder()
                .setScheme("http").setHost("127.0.0.1").setPort(server.port()).build());
        MGSimpleHttp.getInstance().setBaseUrl(server.url() + "/papp/" + AppInfo.getInstance().getVersionName() + "/");
        // the host's name service: the pay host (its URLs are fixed when the app starts) and the hosts the
        // code names outright (pay, hb, cdn) lead to this machine
        okhttp3.Interceptor toThisMachine = chain -> {
            IN_FLIGHT.incrementAndGet();
            try {
                okhttp3.HttpUrl url = chain.request().url();
                if (!url.host().endsWith(".example")) return chain.proceed(chain.request());
                okhttp3.HttpUrl local = url.newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(local).build());
            } finally {
                IN_FLIGHT.decrementAndGet();
            }
        };
        MGSimpleHttp.getInstance().addInterceptor(toThisMachine);
        legacyClientResolves(toThisMachine);        // its calls to absolute URLs (the analytics batch)
        AppInfo.getInstance().updateHosts(null, null, server.url());
        // the remote settings the app reads (MetadataManager): picture uploads go to this server
        writeSetting("{\"upyImageUrl\": \"" + server.url() + "/upyun\"}");
        // the singleton outlives the Application that Robolectric makes for each test
        UserManager.getInstance().logout();
        // so does the memory cache of the user's tip switches (the app drops it when the user logs out to login)
        TipsPreferences.reset();
        // the app's requests run to their end as they are sent (see requestsInStep), so none is still on its way when
        // the test types, clicks or changes the server's state
        requestsInStep();
    }

    /** The legacy client (ApiClient) builds its own OkHttp client: the same name service goes in front of it. */
    private static void legacyClientResolves(okhttp3.Interceptor nameService) {
        try {
            java.lang.reflect.Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            retrofit2.Retrofit legacy = (retrofit2.Retrofit) field.get(null);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) legacy.callFactory();
            field.set(null, legacy.newBuilder().client(client.newBuilder().addInterceptor(nameService).build()).build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void writeSetting(String json) {
        java.io.File dir = new java.io.File(app().getFilesDir(), "partnerFiles");
        dir.mkdirs();
        try {
            java.nio.file.Files.write(new java.io.File(dir, "setting.json").toPath(), json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        MetadataManager.getInstance().refresh(app());
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** The app's HTTP requests (both stacks) on their way to the server or back. */
    private static final java.util.concurrent.atomic.AtomicInteger IN_FLIGHT = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Closes the screens a test left open, so none of them still draws when the next test starts. With the last one the
     * app goes to the background and tells the server to stop pushes for the signed-in user (BaseApplication,
     * im/acceptPush on the io scheduler): that request runs here to its end, as it would otherwise reach the server
     * after the next test's reset, whose store no longer knows the session ("session expired" logs that test's user out).
     */
    @After
    public void closeScreens() {
        requestsInStep();
        try {
            for (int i = OPENED.size() - 1; i >= 0; i--) {
                try {
                    if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen that fails while closing does not hold up the next test
                }
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        OPENED.clear();
        // requests the test's screens sent before (still on their way) end here too, for the same reason
        long end = System.currentTimeMillis() + 10_000;
        while (IN_FLIGHT.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * From here to the end of the test the app's HTTP requests (both stacks send them on the io scheduler) run to their
     * end as they are sent, their replies still coming back on the main looper: for a test that changes the server's
     * state while screens may still be loading (a request on its way would meet the change too).
     */
    protected static void requestsInStep() {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper has, until the condition holds (the app's HTTP replies come back on it). */
    protected static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work run (and delayed work come due) for the given time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Opens a screen with an intent, as the system would (created, started, resumed, shown). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            OPENED.add(controller);
            T activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(app(), type));
    }

    /** The intent of the next screen the app starts (waits for it). */
    protected static Intent nextIntent() {
        waitUntil("a screen to be started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the next screen the app starts, and checks it is the expected one. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, but got " + intent);
        }
        return open(intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view (the app's click handlers re-enable themselves on the main looper, so it is idled). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        if (view == null) throw new AssertionError("no such view");
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a screen shows, in layout order (for assertions and the start command's printout). */
    protected static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Signs in through the app's login screen with a phone and password; returns the login screen. */
    protected LoginActivity signIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        for (Dialog notice : ShadowDialog.getShownDialogs()) {   // the privacy notice of this login screen
            if (notice.isShowing() && notice.findViewById(R.id.tvPrivacyPolicy) != null) click(notice.findViewById(R.id.btn_sure));
        }
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.privacyCheck);
        click(login, R.id.btn_login);
        return login;
    }

    /** Signs in with the seed account and opens the screen the login leads to (home). */
    protected Activity signIn() {
        signIn(PHONE, PASSWORD);
        return open(nextIntent());
    }
}
