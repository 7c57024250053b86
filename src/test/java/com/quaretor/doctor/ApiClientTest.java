/*
 * Runs ApiClient against the server whose address the ump.server property gives. One test checks
 * that the shared client's responses carry a cache header. The other checks that a fresh client
 * set up with init calls the server under the base URL it was given, and that a second init moves
 * it to the new base.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;

import com.quaretor.doctor.interceptor.HttpCacheInterceptor;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.net.ApiClient;

import okhttp3.Cache;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class ApiClientTest extends AppTest {

    @Test
    public void theAppsClientMarksResponsesAsCacheable() throws Exception {
        // try-with-resources closes the response so that its connection is released.
        try (Response response = ApiClient.getInstance().getHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("ump.server") + "/api/login/verify-token").build()).execute()) {
            assertEquals("public, max-age=60", response.header("Cache-Control"));
        }
    }

    private static int verifyToken(ApiClient client, String path) {
        // Both the result and the error are swallowed, so a rejected unknown token still counts.
        // Only the server's call count for the path matters.
        client.create(UmpServer.class).verifyToken("unknown").blockingSubscribe(response -> { }, error -> { });
        return StandIn.server.calls("GET " + path + "api/login/verify-token");
    }

    @Test
    public void aClientSetUpWithACacheCallsTheServerAndInitAgainMovesItToTheNewAddress() {
        // An empty anonymous subclass gives an instance apart from the shared one.
        ApiClient client = new ApiClient() { };
        client.init(System.getProperty("ump.server") + "/", new HttpCacheInterceptor(), (Cache) null);
        int before = StandIn.server.calls("GET /api/login/verify-token");
        // The root path is compared with its count before the call, since other tests may have
        // called it.
        assertEquals(before + 1, verifyToken(client, "/"));
        client.init(System.getProperty("ump.server") + "/v2/", new HttpCacheInterceptor(), (Cache) null);
        // The exact count of 1 relies on nothing else calling the v2 path.
        assertEquals(1, verifyToken(client, "/v2/"));
    }
}
