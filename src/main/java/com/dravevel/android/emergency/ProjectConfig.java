/*
 * Holds compile-time constants shared across the app: server addresses, the home page URL that
 * WebHomeFragment loads, a file provider authority string, and the APPID that WebHomeFragment
 * compares against a fixed value to decide whether pull-to-refresh starts enabled.
 */
package com.dravevel.android.emergency;

public class ProjectConfig {

    public static final String BASE_URL = "http://203.0.113.1:10092/sem-app/";
    public static final String HOME_HTML = "https://web.widget.example/manage/mobile/preview.html?pid=1564518999704862720&sid=1633004882124472320&pageId=1633005168444440576";
    public static final String COMMON = "";
    public static final String EMERGENCY_BASE_URL = "";
    public static final String WEATHER_URL = "http://weather.example";
    public static final String STATISTIC_ANALYSIS = "";
    public static final String VERSION_URL = "http://app.example/appserives/Services.aspx";
    public static final String AUTHORITIED = "com.dravevel.android.emergency.hanzhong.fileprovider";//外部文件读写授权地址
    public  static final String APPID = "YOUR_APP_ID";//APPID

}
