package qth.hh.com.carmanager.util;

import android.media.MediaPlayer;

import java.io.IOException;

import qth.hh.com.carmanager.bean.RecordBean;

/** * Description : 语音播放，同一时间只播放一条 */
public class SoundHelp {
    private MediaPlayer mediaPlayer;
    private PlayListner listner;
    /** The listener given with the clip now playing; it is told when that clip ends or is stopped. */
    private PlayListner playingListner;

    public void setListner(PlayListner listner) {
        this.listner = listner;
    }

    /** Stops the clip playing, then plays this one (a URL or a local path). */
    public void play(RecordBean.PathListBean clip) {
        // Any clip still playing is released first, so only one clip plays at a time and its
        // listener gets complete() before the new one starts.
        stop();
        // Taken at call time, so a later setListner() does not change who is told about this clip.
        final PlayListner current = listner;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(clip.getPath());
        } catch (IOException | RuntimeException e) {
            LogUtil.d("无法播放" + clip.getPath());
            player.release();
            mediaPlayer = null;
            return;
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            // Set only once playback starts, so a clip that never prepares never calls complete().
            playingListner = current;
            if (current != null) current.start();
        });
        player.setOnCompletionListener(mp -> stop());
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        player.prepareAsync();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingListner != null) {
            // Cleared before complete() runs, so a complete() that calls play() or stop() cannot
            // notify this listener twice.
            PlayListner ended = playingListner;
            playingListner = null;
            ended.complete();
        }
    }

    public interface PlayListner {
        void start();

        void complete();
    }
}
