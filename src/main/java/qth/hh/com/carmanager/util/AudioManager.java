/*
 * Singleton MP3 recorder writing record.mp3 into the app's external cache directory. start begins
 * recording and queues a tick through a Handler every second. Each tick either reports the elapsed
 * milliseconds to the RecordListner or, once past a minute, calls stop. stop ends recording,
 * reports the file and its length, and clears the timing fields and any pending ticks.
 */
package qth.hh.com.carmanager.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;

import qth.hh.com.carmanager.base.BaseApplication;

public class AudioManager {
    private static AudioManager audioManager = new AudioManager();
    private MP3Recorder mp3Recorder;
    private File output;
    private long startTime;
    private long endTime;
    /**
     * 60,000 ms; stop runs on the first tick at which more than this has passed.
     */
    private static final int MAX_DURATION = 1000 * 60;
    private RecordListner recordListner;

    public static AudioManager getAudioManager() {
        synchronized (audioManager) {
            if (audioManager == null) {
                audioManager = new AudioManager();
            }
        }

        return audioManager;
    }

    private AudioManager() {

        init(BaseApplication.getApp());

    }

    private void init(Context context) {
        String state = Environment.getExternalStorageState();

        // Without mounted external storage, mp3Recorder stays null and start() does nothing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            output = new File(context.getExternalCacheDir().getPath(), "record.mp3");
            mp3Recorder = new MP3Recorder(output);
        }
    }


    /**
     * A Handler built with no Looper argument binds to the looper of the thread that creates the
     * singleton.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            if (msg.what == 0)
            {
                endTime = System.currentTimeMillis();

                if (endTime - startTime > MAX_DURATION){
                    stop();
                    return;
                }else {
                    if (recordListner !=null){
                        recordListner.update(endTime-startTime);
                    }
                }
                sendEmptyMessageDelayed(0,1000);
            }


        }
    };

    public void start() {
        if (mp3Recorder == null) {
            return;
        }
        // A recording already running is stopped first, without a complete callback.
        if (mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }

        startTime = System.currentTimeMillis();
        // The first tick is queued only after the recorder has started.
        try {
            mp3Recorder.start();
            handler.sendEmptyMessageDelayed(0,1000);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    public void stop() {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            /**分发事件*/

            if (recordListner !=null && output !=null){
                // length uses the endTime set by the last one-second tick, not the current time.
                recordListner.complete(output,endTime-startTime);
            }

        }

        startTime = 0;
        endTime=0;

        // Removing queued ticks keeps a stopped recorder from calling update or stop again.
        handler.removeMessages(0);

    }

    public void setRecordListner(RecordListner recordListner){
        this.recordListner = recordListner;
    }

    public interface RecordListner {
        void complete(File file, long length);
        void update(long length);
    }

}
