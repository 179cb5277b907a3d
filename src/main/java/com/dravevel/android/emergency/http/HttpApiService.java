/*
 * Shared mutable map of common request headers, held as an interface constant.
 */
package com.dravevel.android.emergency.http;

import java.util.HashMap;
import java.util.Map;

public interface HttpApiService {

    //公共请求头
    Map<String, String> REQUESTMAP = new HashMap<>();
}
