/*
 * Builds a Retrofit service whose OkHttp client copies the given header map onto every outgoing
 * request.
 */
package com.example.tomasyb.baselib.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 描述：
 * Retrofit 客户端：每个请求都带上公共请求头
 */

public class Api {

    public static <T> T getApiService(Class<T> service, String baseUrl, final Map<String, String> headers) {
        // A new client and Retrofit are built on each call, so every call returns a separate
        // service instance.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The map is read at request time, so entries changed after creation still
                        // reach later requests; header replaces any same-named header already set.
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(service);
    }

    /**
     * Only delegates to getApiService.
     */
    public static <T> T getWeatherApiService(Class<T> service, String baseUrl, Map<String, String> headers) {
        return getApiService(service, baseUrl, headers);
    }
}
