package com.vallelix.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The JVM settings of the tests (pom.xml argLine) lead a default OkHttpClient to the stand-in: the
 * API host resolves to the loopback address and its certificate is trusted.
 */
public class BackendWiringTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void defaultClientReachesTheStandIn() throws Exception {
        Request request = new Request.Builder().url("https://api.corp.example/whoami/").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(401, response.code());
            assertTrue(response.body().string().contains("\"code\":401"));
        }
    }
}
