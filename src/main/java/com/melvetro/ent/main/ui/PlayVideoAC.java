/*
 * Plays the video whose URI arrives in the launching intent's "myVideo" extra, in a VideoView with
 * a standard MediaController, and keeps the screen on while the activity is shown.
 */
package com.melvetro.ent.main.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;

/**
 * @description 多媒体播放器
 */
public class PlayVideoAC extends BaseAC {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 防止屏幕锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ac_play_video);
        // 视频路径
        Uri uri = Uri.parse(getIntent().getStringExtra("myVideo"));
        // 视频控制
        VideoView videoView = (VideoView) findViewById(R.id.ac_pv_vv);
        // The controller is attached before playback starts, so pause and seek controls are
        // available from the first frame.
        MediaController mc = new MediaController(this);
        videoView.setMediaController(mc);
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.requestFocus();
    }

}
