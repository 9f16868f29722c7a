package qth.hh.com.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 技术分享的视频播放器：JzvdStd，播放结束后从头循环播放。
 */
public class CustomJzPlayer extends JzvdStd {

    // Jzvd makes the full-screen copy of a player through this constructor, by reflection.
    public CustomJzPlayer(Context context) {
        super(context);
    }

    public CustomJzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restarting after the base class has handled the end makes the video loop from the start.
        startVideo();
    }
}
