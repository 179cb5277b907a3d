/*
 * Immutable event that tells subscribers whether to show the bottom tab bar.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * 描述：
 * 网页能否后退的事件：true 不能后退（显示底部标签栏）
 */

public class EventType {

    private boolean show;

    public EventType(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
