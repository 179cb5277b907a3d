/*
 * WebViewClient that forwards every finished page load to one callback given at construction.
 */
package com.dravevel.android.emergency.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private OnWebviewPageFinished mFinished;

    public MyWebViewClient(OnWebviewPageFinished finished) {
        mFinished = finished;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The callback runs after the base handling; a null callback would throw
        // NullPointerException here.
        mFinished.onFinished();
    }

    //页面加载完成
    public interface OnWebviewPageFinished {
        void onFinished();
    }
}
