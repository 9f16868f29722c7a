// Stand-in for AndroidMP3Recorder (com.czt.mp3recorder): records the microphone with the platform MediaRecorder (AAC in an MPEG-4 container, no native MP3 encoder) into the given file.
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private MediaRecorder recorder;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recorder != null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (RuntimeException e) {
            r.release();
            throw new IOException("cannot record: " + e.getMessage(), e);
        }
        recorder = r;
    }

    /** Stops and closes the file; a recording too short to hold any audio still leaves the (empty) file. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // no audio was captured
        }
        recorder.release();
        recorder = null;
        try {
            file.createNewFile();
        } catch (IOException ignored) {
            // the directory is gone; the caller finds no file
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }
}
