/*
 * Builds two HttpApiService instances once, when the class loads, and every getter call returns
 * the same shared instance; both use the same interface and request map but different base
 * addresses and Api factory methods.
 */
package com.dravevel.android.emergency.http;

import com.example.tomasyb.baselib.net.Api;

public class RetrofitHelper {

    private static HttpApiService httpApiService;

    static {
        // Static blocks run in textual order at class initialization, so the first call to either
        // getter also builds the weather service below.
        httpApiService = Api.getApiService(HttpApiService.class, "http://203.0.113.10:10092/sem-app/", HttpApiService.REQUESTMAP);
    }

    /**
     * 获取ApiService
     *
     * @return ApiService
     */
    public static HttpApiService getApiService() {
        return httpApiService;
    }

    private static HttpApiService httpApiServiceWeather;

    static {
        httpApiServiceWeather = Api.getWeatherApiService(HttpApiService.class,
                "http://weather.service.example", HttpApiService.REQUESTMAP);
    }

    /**
     * 获取ApiService
     *
     * @return ApiService
     */
    public static HttpApiService getApiServiceWeather() {
        return httpApiServiceWeather;
    }


}
