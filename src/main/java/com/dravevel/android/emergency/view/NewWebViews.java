/*
 * WebView that sorts every scroll change into top, bottom or middle and reports it to one optional
 * listener.
 */
package com.dravevel.android.emergency.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 描述：
 * 能监听滑到顶部、底部的 WebView
 */

public class NewWebViews extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public NewWebViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super has already run, so scrolling still works when no listener is set.
        if (mOnScrollChangeListener == null) {
            return;
        }
        if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
            return;
        }
        float webContent = getContentHeight() * getScale();//网页内容高度
        float webNow = getHeight() + t;//当前已显示到的高度
        // Within one pixel counts as the end; e.g. content 1000 at scale 2.0 is 2000, and view
        // height 800 with t 1200 gives 2000, so onPageEnd fires, while t 1199 leaves a gap of 1
        // and goes to onScrollChanged.
        if (Math.abs(webContent - webNow) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public interface OnScrollChangeListener {

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
