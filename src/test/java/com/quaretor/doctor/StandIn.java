package com.quaretor.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.utils.AccountInfoUtil;

import io.moquette.broker.Server;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import it.sylera.com.commonlib.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server and an MQTT broker, started once for all tests on free ports
 * before the app reads their addresses; the host's part (starting the activities and services the
 * app asks for); signing in; and waiting for what the app does on other threads.
 */
public final class StandIn {

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();
    static Server broker;
    static StubServer server;

    private StandIn() {
    }

    /**
     * Call from @BeforeClass, before the application starts.
     */
    public static void start() throws Exception {
        if (System.getProperty("ump.server") == null) {
            server = StubServer.start(0, new File("stubs/server-data"));
            String url = server.getUrl();
            System.setProperty("ump.server", url);
            System.setProperty("face.server", url);
            Properties broker = new Properties();
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            broker.setProperty("port", String.valueOf(port));
            broker.setProperty("host", "localhost");
            broker.setProperty("allow_anonymous", "true");
            broker.setProperty("persistence_enabled", "false");
            broker.setProperty("websocket_port", "disabled");
            StandIn.broker = new Server();
            StandIn.broker.startServer(broker);
            System.setProperty("ump.mqtt", "tcp://localhost:" + port);
        }
    }

    /**
     * Signs in through the server's login and stores the account as the app does.
     */
    public static AccountBean signIn(String phone) throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("ump.server") + "/api/login/doctorbytel")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}")).build()).execute();
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(response.body().string())
                .getAsJsonObject().getAsJsonObject("data");
        AccountBean account = new com.google.gson.Gson().fromJson(data, AccountBean.class);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putObject(AccountInfoUtil.ACCOUNT_INFO, account);
        return account;
    }

    /**
     * Starts the activity the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        LAUNCHED.add(controller);
        return controller.setup();
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Destroys the activities the test started, so none is left registered for the next test.
     */
    public static void finishAll() {
        for (ActivityController<?> controller : LAUNCHED) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        LAUNCHED.clear();
    }

    /**
     * Starts the activity the app asked for last.
     */
    public static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return StandIn.<T>launch(intent).get();
    }

    /**
     * Hands an activity's result back to the activity that started it for that result.
     */
    public static void returnResult(Activity caller, Activity callee, Intent startIntent) {
        shadowOf(caller).receiveResult(startIntent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Creates and starts each service the app asked for since the last call, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Taps the view once the main looper has run what it holds (a tap's debounce reset among it).
     */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (its clock in steps of 10 ms) and the services asked for until the
     * condition holds (15 s at most).
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            startServices();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
