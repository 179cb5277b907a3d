/*
 * Shows a fixed HTTPS page in a WebView under a header whose title follows the page title.
 * initView runs initWebView, which configures settings and a JavaScript bridge, installs the
 * clients and loads homeUrl, then wires the header's back button to web history. Each finished
 * load posts an EventType on the default EventBus saying whether the view is at its first page.
 * onBackPress gives the host a double-press-to-exit rule: it walks web history first and finishes
 * the activity only on a second press within 2000 ms at the root.
 */
package com.dravevel.android.emergency;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravevel.android.emergency.login.entity.EventType;
import com.dravevel.android.emergency.web.MWebChromeClient;
import com.dravevel.android.emergency.web.MyWebViewClient;
import com.dravevel.android.emergency.web.WebUtils;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：
 * 视频网页页面
 */

public class WebVideoFragment extends BaseFragment {

    @Override
    public void initPresenter() {

    }

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.headView)
    HeadView headView;
    int isloading = 1;

    /**
     * The fixed starting page. Unlike the other web screens it is fetched over HTTPS.
     */
    String homeUrl = "https://203.0.113.1:10096/zsg/#/hanzhong";
    /**
     * Time in milliseconds of the last exit prompt. It starts at 0, so the first back press at the
     * root always prompts.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_web;
    }

    @Override
    protected void initView() {
        initWebView();
        headView.setBackHidden(false);
        headView.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View v) {
                // The header button only steps back in web history. Closing the screen is left to
                // onBackPress.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

    }


    private void initWebView() {
        mWebView.requestFocus();
        //WebView加载web资源s
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速，提高页面绘制效率

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存)
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);

        // Scripts in pages loaded from file URLs may not read other files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // This block applies on Lollipop and later only, so older releases get neither these
        // settings nor the JavaScript bridge below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            // The prefix is put in front of the stock user agent, so the page can recognise this
            // app as the client.
            settings.setUserAgentString("android_dravevel Android " + settings.getUserAgentString());
            settings.setTextZoom(100);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setDatabaseEnabled(true);
            String dir = null;
            // Geolocation data is stored in the app's private "database" directory. Any exception
            // is swallowed, leaving the WebView's default.
            try {
                dir = mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
                mWebView.getSettings().setGeolocationDatabasePath(dir);
            } catch (Exception e) {
            }
            settings.setSavePassword(false);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            mWebView.setSaveEnabled(true);
            mWebView.setKeepScreenOn(true);
            settings.setGeolocationEnabled(true);

            // Page JavaScript can call WebUtils methods through the global object "android".
            mWebView.addJavascriptInterface(new WebUtils(getActivity()), "android");

        }


        // The EventType is posted before the header is updated. It carries false when there is
        // history to go back to, and true at the first page.
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.OnWebviewPageFinished() {

            @Override
            public void onFinished() {
                if (mWebView != null && mWebView.canGoBack()) {
                    EventBus.getDefault().post(new EventType(false));
                    headView.setBackHidden(true);
                } else {
                    headView.setBackHidden(false);
                    EventBus.getDefault().post(new EventType(true));

                }
            }
        }));

        mWebView.setWebChromeClient(new MWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored so the header keeps its last title. The null check
                // covers a title that arrives after the views are unbound.
                if (!TextUtils.isEmpty(title)) {
                    if (headView != null) {
                        headView.setTitle(title);
                    }
                }
            }
        });

        // The page loads after the clients are set, so the first title and finish events are
        // handled.
        mWebView.loadUrl(homeUrl);


    }

    /**
     * Steps back in web history while possible. At the root, a press more than 2000 ms after the
     * last prompt shows it again and records the time. A press within 2000 ms finishes the
     * activity: for example, presses at t=5000 and t=6800 differ by 1800, so the activity
     * finishes.
     */
    public void onBackPress() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
            }
        }
    }

}
