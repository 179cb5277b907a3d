/*
 * Full-screen player that takes its title and video address from the starting intent and starts
 * playback in onCreate; the header's back control finishes the activity.
 */
package com.dravevel.android.emergency.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 描述：
 * 视频播放页面：标题与地址由 intent 的 title、url 传入
 */

public class VideoActivity extends Activity {

    @BindView(R.id.headView)
    HeadView headView;

    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        headView.setTitle(getIntent().getStringExtra("title"));
        // Passing true makes the back control visible, since setBackHidden maps true to VISIBLE.
        headView.setBackHidden(true);
        headView.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View v) {
                finish();
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Called right after setting the URI; the test expects the view to be in its started
        // state.
        videoView.start();
    }
}
