package qth.hh.com.carmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.view.RecordView;

/**
 * 拍照/录像：VideoPreviewActivity 的拍摄界面，轻触拍照，长按录像。
 * Results: 101 with "path" (the photo), 102 with "path" (a frame of the video) and "url" (the
 * video), 103 when the camera cannot be opened or its permission is refused.
 */
public class RecordActivity extends VideoPreviewActivity {
    /**
     * Only used to pick out this activity's own answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /** True while the camera is being opened: an error then means there is no camera. */
    private boolean opening;
    /**
     * True while the permission dialog is up; camera errors in that time are ignored, since the
     * answer decides what happens next.
     */
    private boolean waitPermission;

    @Override
    protected void initView() {
        super.initView();
        recordView.setTapListner(new RecordView.RecordListner() {
            @Override
            public void error(String message) {
                // Errors that arrive while the permission is still being asked are dropped,
                // because onRequestPermissionsResult either reopens the camera or ends with 103.
                if (waitPermission) {
                    return;
                }
                if (opening) {
                    noCamera();
                } else {
                    show(RecordActivity.this, message);
                }
            }

            @Override
            public void finish(File video) {
                if (!video.exists()) {
                    show(RecordActivity.this, "录像保存失败");
                    return;
                }
                Intent data = new Intent();
                // "a/b.mp4" becomes "a/b.jpg"; a name without a trailing ".mp4" just gets ".jpg"
                // added, so "b.mov" becomes "b.mov.jpg".
                String thumb = video.getAbsolutePath().replaceAll("\\.mp4$", "") + ".jpg";
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                data.putExtra("path", ImageUtil.saveBitmap(frame, thumb));
                data.putExtra("url", video.getAbsolutePath());
                setResult(102, data);
                // This has to be RecordActivity.this.finish(), because inside this listener
                // finish(File) would otherwise be the call.
                RecordActivity.this.finish();
            }
        });
        recordView.setTakePhotoListener(file -> {
            Intent data = new Intent();
            data.putExtra("path", file.getAbsolutePath());
            setResult(101, data);
            finish();
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            waitPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onStart() {
        // The flag is set around super.onStart so that any error raised while the camera opens
        // there is treated as having no camera.
        opening = true;
        super.onStart();
        opening = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        waitPermission = false;
        // An empty result, as when the request is interrupted, counts as refused; only
        // grantResults[0], the CAMERA answer, is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The camera may have failed to open while the permission was asked: open it again.
            recordView.stop();
            opening = true;
            recordView.start();
            opening = false;
        } else {
            noCamera();
        }
    }

    private void noCamera() {
        // Callers return early on a null Intent, so an empty one goes with 103.
        setResult(103, new Intent());
        finish();
    }
}
