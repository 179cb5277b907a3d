/*
 * Tests that RetrofitHelper yields two distinct services and that the Api client sends its header
 * map, checked against a local MockWebServer.
 */
package com.dravevel.android.emergency.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.example.tomasyb.baselib.net.Api;

import java.util.Collections;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.http.GET;

public class RetrofitHelperTest {

    /**
     * Relative path "ping" is resolved against the base URL given to Api.
     */
    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void helperMakesBothClients() {
        HttpApiService api = RetrofitHelper.getApiService();
        HttpApiService weather = RetrofitHelper.getApiServiceWeather();
        assertNotNull(api);
        assertNotNull(weather);
        assertNotSame(api, weather);
    }

    @Test
    public void clientSendsTheMapOnEachRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        // Binds loopback on port 0, which picks any free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            // The base URL must end in a slash for Retrofit; with "/api/" the call goes to
            // "/api/ping", as asserted below.
            Ping ping = Api.getWeatherApiService(Ping.class, server.url("/api/").toString(),
                    Collections.singletonMap("token", "abc"));
            assertEquals("ok", ping.ping().execute().body().string());
            RecordedRequest request = server.takeRequest();
            assertEquals("/api/ping", request.getPath());
            assertEquals("abc", request.getHeader("token"));
        } finally {
            // Shutdown sits in finally so the server stops even when an assertion fails.
            server.shutdown();
        }
    }
}
