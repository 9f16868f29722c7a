/*
 * Drives the Camera API inside a custom view. start opens the camera, and the preview begins once
 * the SurfaceHolder callback reports a surface, so start may come before or after the surface
 * exists. The single button takes a photo on tap and records on long press; lifting the finger, a
 * tap during recording, or the recorder's time limit ends the clip. Results and failures go to the
 * two listeners. stop releases the recorder and then the camera.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qth.hh.com.carmanager.R;

/**
 * 拍摄界面：相机预览，轻触拍照，长按录像（松开结束，最长 60 秒），文件存在应用的影片目录下。
 */
public class RecordView extends FrameLayout implements SurfaceHolder.Callback {

    public interface RecordListner {
        void error(String message);

        void finish(File video);
    }

    public interface TakePhotoListener {
        void success(File file);
    }

    /**
     * Longest clip in milliseconds: 60 * 1000 = 60000, passed to setMaxDuration.
     */
    private static final int MAX_DURATION = 60 * 1000;
    private final SurfaceHolder holder;
    private final TextView hint;
    /**
     * Set between surfaceCreated and surfaceDestroyed; the preview only starts while this is true
     * and a camera is open.
     */
    private boolean surfaceReady;
    private Camera camera;
    /**
     * Non-null only while a clip is being recorded; the button handlers use it to tell recording
     * from idle.
     */
    private MediaRecorder recorder;
    private File videoFile;
    private RecordListner recordListner;
    private TakePhotoListener takePhotoListener;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_record, this);
        holder = ((SurfaceView) findViewById(R.id.record_surface)).getHolder();
        holder.addCallback(this);
        hint = findViewById(R.id.record_time);
        View button = findViewById(R.id.record_btn);
        // A tap normally takes a photo; if a recording is running, the tap ends it and delivers it
        // instead.
        button.setOnClickListener(v -> {
            if (recorder != null) {
                stopRecording(true);
            } else {
                takePhoto();
            }
        });
        // startRecording always returns true, so releasing after a long press does not also fire
        // the tap handler.
        button.setOnLongClickListener(v -> startRecording());
        // Returning false leaves the button's own click and long-click detection working; this
        // listener only watches for the finger lifting or the gesture being cancelled.
        button.setOnTouchListener((v, e) -> {
            int action = e.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
                stopRecording(true);
            }
            return false;
        });
    }

    /** The file the next video goes to, by name, in the app's movies folder. */
    public void setVideoFile(String fileName) {
        // getExternalFilesDir can return null when external storage is unavailable; the internal
        // files folder is used then.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        videoFile = new File(dir != null ? dir : getContext().getFilesDir(), fileName);
    }

    public void setTapListner(RecordListner listner) {
        recordListner = listner;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    /** Opens the camera; the preview starts as soon as the surface exists. */
    public void start() {
        // Repeat calls keep the camera that is already open.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened, for example
            // while another client holds it.
            camera = Camera.open();
            // Turns the preview 90 degrees for a portrait screen; setOrientationHint(90) in
            // startRecording matches it for the video.
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            camera = null;
            error("无法打开相机");
            return;
        }
        startPreview();
    }

    /** Ends a recording in progress (the file is dropped) and closes the camera. */
    public void stop() {
        if (recorder != null) {
            // With false a clip that stopped cleanly stays on disk but is not sent to the
            // listener; a failed one is deleted without an error.
            stopRecording(false);
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // The camera and the surface can arrive in either order; whichever comes second calls this
        // again and starts the preview.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            error("相机预览失败");
        }
    }

    private void takePhoto() {
        if (camera == null) {
            error("相机不可用");
            return;
        }
        // Only the JPEG callback is given, so data holds the JPEG bytes; the camera's preview
        // stops after takePicture, which is why the callback restarts it.
        camera.takePicture(null, null, (data, cam) -> {
            // The photo goes into the video's folder, so setVideoFile must have run; it is named
            // by the current time in milliseconds plus .jpg.
            File file = new File(videoFile.getParentFile(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                error("照片保存失败");
                return;
            } finally {
                // In finally, so the preview restarts whether or not the write worked.
                startPreview();
            }
            if (takePhotoListener != null) {
                takePhotoListener.success(file);
            }
        });
    }

    private boolean startRecording() {
        // Returns true even on failure, so the long press is still consumed.
        if (camera == null || videoFile == null) {
            error("相机不可用");
            return true;
        }
        // Creates the folder before MediaRecorder opens the output file there.
        videoFile.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            camera.unlock();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // settings, then prepare and start; a wrong order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            // 2 * 1024 * 1024 = 2097152 bits per second.
            recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            recorder.setOrientationHint(90);
            recorder.setMaxDuration(MAX_DURATION);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            // When the limit is reached the recorder stops writing, and this ends the clip as if
            // the finger had lifted.
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording(true);
                }
            });
            recorder.prepare();
            recorder.start();
            hint.setText("录像中，松开结束");
        } catch (IOException | RuntimeException e) {
            // recorder was assigned before the try, so releaseRecorder can reset it and relock the
            // camera.
            releaseRecorder();
            error("无法录像");
        }
        return true;
    }

    /** Stops recording; when deliver is true the video goes to the listener. */
    private void stopRecording(boolean deliver) {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: there is no video.
            ok = false;
        }
        // Runs whether stop worked or not, so recorder is null afterwards and the next tap takes a
        // photo again.
        releaseRecorder();
        hint.setText("轻触拍照，长按录像");
        if (!ok) {
            videoFile.delete();
            if (deliver) {
                error("录像时间太短");
            }
        } else if (deliver && recordListner != null) {
            recordListner.finish(videoFile);
        }
    }

    private void releaseRecorder() {
        // reset and release free the recorder; lock hands the camera back to this view so photos
        // and the preview keep working.
        recorder.reset();
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
    }

    private void error(String message) {
        // Errors are dropped when no listener is set.
        if (recordListner != null) {
            recordListner.error(message);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; only the preview stops, and the next surfaceCreated starts it
        // again.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
