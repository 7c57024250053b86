package com.quaretor.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.utils.AccountInfoUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import it.sylera.com.commonlib.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server, started once for all tests on a free port before the app
 * reads its address; signing in; and waiting for what the app does on other threads.
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Call from @BeforeClass, before the application starts.
     */
    public static void start() throws Exception {
        if (System.getProperty("ump.server") == null) {
            System.setProperty("ump.server", StubServer.start(0, new File("stubs/server-data")).getUrl());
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
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
