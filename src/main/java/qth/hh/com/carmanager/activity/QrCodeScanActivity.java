/*
 * Runs a camera barcode scanner and returns what it reads to the caller. A successful scan, or
 * text typed and submitted by hand, goes into a result intent under "QRcodeResult" with result
 * code CodeManager.SCAN_REQUEST, and the activity closes 500 ms later. The camera starts in
 * onStart and stops in onStop, and the scanner view is torn down in onDestroy. A beep player built
 * once in onCreate plays on each successful scan, and a long press on the scanner switches the
 * flashlight on and off. A nested task can decode a barcode from an image file off the main thread
 * and sends its result over EventBus instead.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.AppManager;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.CodeManager;

public class QrCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {


    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;

    @BindView(R.id.zxingview_wallet_qrcodescan)
    ZXingView zxingviewWalletQrcodescan;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.fade_view)
    View fadeView;

    private boolean isFlashlightOpen = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wallet_qrcode_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call comes before super.onCreate, and the bound scanner field is only used after
        // super.onCreate returns.
        BackgroundLibrary.inject2(this);
        super.onCreate(savedInstanceState);
        zxingviewWalletQrcodescan.setDelegate(this);
        initBeepSound();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        title.setText("\u626b\u63cf\u914d\u4ef6\u6761\u5f62\u7801");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These run on every return to the foreground, so scanning resumes after each onStop.
        // Spotting also restarts after onScanQRCodeSuccess called stopSpot.
        zxingviewWalletQrcodescan.startCamera();
        zxingviewWalletQrcodescan.showScanRect();
        zxingviewWalletQrcodescan.startSpot();
    }

    @Override
    protected void onStop() {
        zxingviewWalletQrcodescan.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingviewWalletQrcodescan.onDestroy();
        // The player is nulled after release, so the null checks elsewhere skip the beep instead
        // of touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private static final float BEEP_VOLUME = 1.0f;
    private MediaPlayer mediaPlayer;

    /**
     * Builds the player only while the field is null, so repeated calls do not leak players. It
     * reads the raw beep resource through its file descriptor at the resource's offset and length.
     * The descriptor is closed once the data source is set.
     */
    private void initBeepSound() {
        if (mediaPlayer == null) {
            // Play the beep on the music stream
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped rather than left half prepared. The null
                // checks in onScanQRCodeSuccess and ExtractQRcodeTask then go on without sound.
                mediaPlayer = null;
            }
        }
    }

    @OnLongClick(R.id.zxingview_wallet_qrcodescan)
    public boolean onViewLongClicked(View longclickview) {
        // The flag starts false, so the first long press opens the flashlight and the second
        // closes it. Returning true consumes the long press.
        if (isFlashlightOpen) {
            zxingviewWalletQrcodescan.closeFlashlight();
        } else {
            zxingviewWalletQrcodescan.openFlashlight();
        }
        isFlashlightOpen = !isFlashlightOpen;
        return true;
    }


    /**
     * 音频播放完毕
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play lets the next start() replay the beep from the beginning.
            // The parameter shadows the field of the same name.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are ignored and scanning goes on.
        if (!TextUtils.isEmpty(result)) {
            if (mediaPlayer != null) {
                // Spotting is stopped here only together with the beep, just before the result is
                // posted.
                zxingviewWalletQrcodescan.stopSpot();
                mediaPlayer.start();
            }

            postData(result);

        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        show(this, "\u6253\u5f00\u76f8\u673a\u51fa\u9519");
        // The activity closes right after the message, with no result set.
        AppManager.finishActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Holds the activity through a WeakReference so a running decode does not keep a closed
     * activity alive. doInBackground decodes the image at picturePath on a worker thread, and
     * onPostExecute handles the text on the main thread.
     */
    static class ExtractQRcodeTask extends AsyncTask<Void, Void, String> {

        private final WeakReference<QrCodeScanActivity> weakActivity;
        private String picturePath;

        ExtractQRcodeTask(QrCodeScanActivity informationForBeginnersActivity, String picturePath) {
            weakActivity = new WeakReference<>(informationForBeginnersActivity);
            this.picturePath = picturePath;
        }

        @Override
        public String doInBackground(Void... params) {
            Logger.i("picturePath==" + picturePath);
            return QRCodeDecoder.syncDecodeQRCode(picturePath);
        }

        @Override
        public void onPostExecute(String result) {
            QrCodeScanActivity qrCodeScanActivity = weakActivity.get();
            // Nothing is shown or posted once the activity is gone, finishing or destroyed.
            if (qrCodeScanActivity == null || qrCodeScanActivity.isFinishing() || qrCodeScanActivity.isDestroyed()) {
                return;
            }

            // 如果没有找到二维码
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(qrCodeScanActivity, "\u672a\u53d1\u73b0\u6761\u5f62\u7801", Toast.LENGTH_SHORT).show();
            } else {
                if (qrCodeScanActivity.mediaPlayer != null) {
                    qrCodeScanActivity.mediaPlayer.start();
                }
                Intent intent = new Intent();
                intent.putExtra("QRcodeResult", result);
                // Unlike postData, this path sends the text as an EventBus event rather than
                // through setResult.
                EventBus.getDefault().post(intent);
                AppManager.finishActivity(qrCodeScanActivity);
            }
        }
    }

    private void selectPic() {
    }


    /**
     * Sets the typed or scanned text as the result, then closes after 500 ms. A beep started just
     * before still has time to play.
     */
    private void postData(String s) {

        Intent intent = new Intent();
        intent.putExtra("QRcodeResult", s);
        // The result code is CodeManager.SCAN_REQUEST, not RESULT_OK, so callers must compare
        // against that value.
        setResult(CodeManager.SCAN_REQUEST, intent);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                //close this activity
                AppManager.finishActivity(QrCodeScanActivity.this);
            }
        }, 500);


    }

    @OnClick(R.id.submit)
    public void onClick() {
        String code_text = code.getText().toString();
        // Only the empty string is rejected, so text of spaces alone is still posted.
        if ("".equals(code_text))
            return;
        postData(code_text);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
