/*
 * Header bar built in code: a centered title and a left-aligned back text, both one bar height
 * tall, on a fixed background color.
 */
package com.example.tomasyb.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 描述：
 * 标题栏：左侧返回，中间标题
 */

public class HeadView extends FrameLayout {

    private TextView mBack;
    private TextView mTitle;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        // 48 dp in pixels; at density 2.0 this is 96 px, and the back padding below becomes 96 / 3
        // = 32 px per side.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        // The title is added first and the back text second, so they are children 0 and 1 and the
        // back text draws over the title where they overlap.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        mTitle.setGravity(Gravity.CENTER);
        mBack = new TextView(context);
        mBack.setText("返回");
        mBack.setTextColor(Color.WHITE);
        mBack.setGravity(Gravity.CENTER);
        mBack.setPadding(height / 3, 0, height / 3, 0);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * @param show true 显示返回，false 隐藏（各页面都这样调用）
     */
    public void setBackHidden(boolean show) {
        // true shows the back text, false removes it from layout.
        mBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBackListener(final OnBackListener listener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack(v);
            }
        });
    }

    public interface OnBackListener {
        void onBack(View v);
    }
}
