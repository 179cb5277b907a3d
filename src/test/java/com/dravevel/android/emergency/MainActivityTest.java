/*
 * Robolectric tests that launch MainActivity from the launcher intent and drive it as a user
 * would: tab clicks, page-finished and title callbacks fired through WebView shadows, back
 * presses, and calls on the JavaScript bridge object. Each test gets a fresh activity set up in
 * startFromLauncher and destroyed in destroy. Helpers find fragments by type, read HeadView
 * children by index, and fake a finished page with a chosen back-history state.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravevel.android.emergency.video.VideoActivity;
import com.dravevel.android.emergency.web.WebUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so the home fragment is already added and shown
        // when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        // Running onDestroy takes this activity off the process-wide default EventBus; without it,
        // events from later tests would also reach earlier activities.
        controller.destroy();
    }

    /**
     * Returns the first added fragment of the type, or null if its tab was never chosen; this
     * works right after a click because showFragment commits synchronously.
     */
    private <T extends Fragment> T screen(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Index 0 is the title and index 1 the back text, matching the order HeadView adds them.
     */
    private static CharSequence title(HeadView headView) {
        return ((TextView) headView.getChildAt(0)).getText();
    }

    private static View back(HeadView headView) {
        return headView.getChildAt(1);
    }

    private View tabBar() {
        return activity.findViewById(R.id.tab_bar);
    }

    private void finishPage(WebView webView, boolean canGoBack) {
        // canGoBack is set before onPageFinished fires, so the page's finished handler sees the
        // chosen history state.
        shadowOf(webView).setCanGoBack(canGoBack);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://page.example/");
    }

    @Test
    public void startShowsHomeFirstUnderFourTabs() {
        assertEquals(View.VISIBLE, tabBar().getVisibility());
        assertEquals(4, ((android.view.ViewGroup) tabBar()).getChildCount());
        WebHomeFragment home = screen(WebHomeFragment.class);
        assertTrue(home.isVisible());
        // Null shows that other tabs are not attached until first chosen.
        assertNull(screen(WebResourFragment.class));
    }

    @Test
    public void homeScreenLoadsTitlesGoesBackAndRefreshes() {
        WebHomeFragment home = screen(WebHomeFragment.class);
        WebView web = home.mWebView;
        assertEquals(ProjectConfig.HOME_HTML, shadowOf(web).getLastLoadedUrl());
        // 带 JS 桥的页面只走 https
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof WebUtils);
        // Fires the chrome client's title callback directly; the header is expected to show the
        // page's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "首页标题");
        assertEquals("首页标题", title(home.headView).toString());

        shadowOf(web).setCanGoBack(true);
        back(home.headView).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // onRefresh is expected to reload once and leave the spinner stopped.
        home.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(home.indexSwipeRefresh.isRefreshing());
    }

    @Test
    public void homeRefreshFollowsPageAndScroll() {
        WebHomeFragment home = screen(WebHomeFragment.class);
        // Pull-to-refresh starts off, turns on once the first page finishes with no back history,
        // and turns off when the page scrolls to 300.
        assertFalse(home.indexSwipeRefresh.isEnabled());
        finishPage(home.mWebView, false);
        assertTrue(home.indexSwipeRefresh.isEnabled());
        home.mWebView.scrollTo(0, 300);
        assertFalse(home.indexSwipeRefresh.isEnabled());
        // 只有 APPID 为 44166 时回到顶部才重新打开刷新
        home.mWebView.scrollTo(0, 0);
        assertFalse(home.indexSwipeRefresh.isEnabled());
        // A finished page that can go back keeps refresh off.
        finishPage(home.mWebView, true);
        assertFalse(home.indexSwipeRefresh.isEnabled());
    }

    @Test
    public void otherTabsLoadTheirPages() {
        // Each click adds that fragment on first use and hides the previous one, so home is no
        // longer visible.
        activity.findViewById(R.id.tab_resource).performClick();
        WebResourFragment resour = screen(WebResourFragment.class);
        assertTrue(resour.isVisible());
        assertFalse(screen(WebHomeFragment.class).isVisible());
        assertEquals(resour.homeUrl, shadowOf(resour.mWebView).getLastLoadedUrl());
        // Resource and data pages expect fixed header titles, while home and video take theirs
        // from the page.
        assertEquals("文旅资源", title(resour.headView).toString());
        shadowOf(resour.mWebView).setCanGoBack(true);
        back(resour.headView).performClick();
        assertEquals(1, shadowOf(resour.mWebView).getGoBackInvocations());

        activity.findViewById(R.id.tab_data).performClick();
        WebdataFragment data = screen(WebdataFragment.class);
        assertEquals(data.homeUrl, shadowOf(data.mWebView).getLastLoadedUrl());
        assertEquals("分析报告", title(data.headView).toString());

        activity.findViewById(R.id.tab_video).performClick();
        WebVideoFragment video = screen(WebVideoFragment.class);
        assertEquals(video.homeUrl, shadowOf(video.mWebView).getLastLoadedUrl());
        assertTrue(shadowOf(video.mWebView).getLastLoadedUrl().startsWith("https://"));
        assertTrue(shadowOf(video.mWebView).getJavascriptInterface("android") instanceof WebUtils);
        shadowOf(video.mWebView).getWebChromeClient().onReceivedTitle(video.mWebView, "视频页");
        assertEquals("视频页", title(video.headView).toString());
    }

    @Test
    public void pageFinishedShowsBackAndHidesTabBarInEachScreen() {
        int[] tabs = {R.id.tab_home, R.id.tab_resource, R.id.tab_data, R.id.tab_video};
        for (int tab : tabs) {
            activity.findViewById(tab).performClick();
            HeadView head = null;
            WebView web = null;
            // Only the fragment just shown is visible, since showFragment hides the one before it.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    head = fragment.getView().findViewById(R.id.headView);
                    web = fragment.getView().findViewById(R.id.webView);
                }
            }
            // A page with history shows the back text and hides the tab bar; one without reverses
            // both, through the EventType the fragment posts.
            finishPage(web, true);
            assertEquals(View.VISIBLE, back(head).getVisibility());
            assertEquals(View.GONE, tabBar().getVisibility());
            finishPage(web, false);
            assertEquals(View.GONE, back(head).getVisibility());
            assertEquals(View.VISIBLE, tabBar().getVisibility());
        }
    }

    @Test
    public void backKeyGoesBackThenAsksThenExits() {
        WebView web = screen(WebHomeFragment.class).mWebView;
        shadowOf(web).setCanGoBack(true);
        // With history, back steps the web page back instead of leaving.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(web).setCanGoBack(false);
        // Without history, the first press only shows the toast and the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOnVideoScreenAsksFirst() {
        activity.findViewById(R.id.tab_video).performClick();
        // The video tab is also sent to its fragment first, unlike resource and data, which finish
        // at once.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bridgePlaysVideoAndBackCloses() {
        WebView web = screen(WebHomeFragment.class).mWebView;
        WebUtils bridge = (WebUtils) shadowOf(web).getJavascriptInterface("android");
        // The bridge is expected to start VideoActivity with the address; the test then builds the
        // player from that very intent.
        bridge.video("http://video.example/a.mp4");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        HeadView head = player.findViewById(R.id.headView);
        // The player's title is a fixed text, not the page title.
        assertEquals("视频播放", title(head).toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://video.example/a.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        back(head).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void bridgeAsksWeChatToOpenMiniProgram() {
        WebView web = screen(WebHomeFragment.class).mWebView;
        WebUtils bridge = (WebUtils) shadowOf(web).getJavascriptInterface("android");
        bridge.gotoMiniPro("gh_123456", "wx123456", "pages/index");

        // The test passes when the SDK log tag records a failed send request and no activity was
        // started from the bridge call.
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            asked |= item.msg.contains("sendReq failed");
        }
        assertTrue(asked);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
