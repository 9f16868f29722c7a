package qth.hh.com.carmanager.util;

import android.media.MediaRecorder;

import java.io.IOException;

/** * Description : MediaRecorder 录音 */
public class AudioRecoderUtils {
    private MediaRecorder mediaRecorder;

    /** Records the microphone as AMR into filePath until stopRecord. */
    public void startRecord(String filePath) {
        stopRecord();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.d("录音失败" + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /** Safe when nothing is recording. */
    public void stopRecord() {
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtil.d("录音时间过短");
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
