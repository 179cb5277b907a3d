package com.dravevel.android.emergency.web;

import android.webkit.WebChromeClient;

//各网页页面共用的 WebChromeClient
public class MWebChromeClient extends WebChromeClient {
}
