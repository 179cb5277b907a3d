/*
 * Exposes methods that page scripts in a WebView can call through a JavaScript bridge: one opens
 * VideoActivity for a given video URL, the other asks the WeChat SDK to launch a mini program.
 */
package com.dravevel.android.emergency.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dravevel.android.emergency.video.VideoActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebUtils {

    private Context mContext;

    public WebUtils(Context context) {
        mContext = context;
    }

    //用于webView跳转视频播放界面
    @JavascriptInterface
    public void video(String videoUrl) {
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra("title", "视频播放");
        intent.putExtra("url", videoUrl);
        // Needed when mContext is not an Activity, since Android refuses to start an activity from
        // such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoMiniPro(String userName, String appId, String path) {

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Launches the published release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
