/*
 * A full-screen dialog for recording a voice note with a hold-to-talk button and uploading it
 * against a settlement. Touch events on the button drive the AudioManager singleton: a press
 * starts recording and the button animation, a release stops recording, and dragging upward more
 * than 200 pixels marks the take for discard. The recorder listener registered here shows the
 * elapsed time during recording and receives the finished file. Takes shorter than one second are
 * rejected; longer ones are uploaded with the settlement id, the duration in seconds and an
 * optional voice type. A successful upload posts a RecordEvent with message "upload" on the
 * default EventBus.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.AudioManager;
import qth.hh.com.carmanager.util.AudioRecoderUtils;
import qth.hh.com.carmanager.util.TimeUtil;

public class RecordDialog extends FullScreenDialog {

    private LinearLayout close;
    private GlideImageView record;
    /**
     * Raw screen y of the press and of the latest move, compared to detect an upward cancel drag.
     */
    private float startY, endY;
    private TextView info;
    private TextView info2;
    private WebServer webServer;
    private AudioRecoderUtils audioRecoderUtils;
    /**
     * When this is the empty string, upLoadRaw returns without sending.
     */
    private String settleId;
    /**
     * Added to the upload form only when it is not the empty string.
     */
    private String voiceType;

    public RecordDialog setSettleId(String settleId) {
        this.settleId = settleId;
        return this;
    }

    private Animation animation;
    private Context mContext;

    /**
     * Returns this so the setters can be chained when the dialog is created.
     */
    public RecordDialog setVoiceType(String voiceType) {
        this.voiceType = voiceType;
        return this;
    }

    public RecordDialog(Context context) {
        this(context, R.style.CustomProgressBarDialog);
    }

    public RecordDialog(Context context, int themeStype) {
        super(context, themeStype);
        mContext = context;
        initView();
    }

    /**
     * Wires the close button, the hold-to-talk touch handling and the AudioManager record listener
     * that completes the flow by uploading.
     */
    private void initView() {
        audioRecoderUtils = new AudioRecoderUtils();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_voice_button);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        info = findViewById(R.id.info);
        info2 = findViewById(R.id.info2);
        record = findViewById(R.id.record_btn);

        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Releasing stops recording; the result arrives later through the listener's
                // complete callback rather than here.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    AudioManager.getAudioManager().stop();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each press clears the discard flag, so a cancelled take does not carry over
                    // to the next one.
                    isDelete = false;
                    startY = motionEvent.getRawY();
                    AudioManager.getAudioManager().start();
                    record.startAnimation(animation);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    endY = motionEvent.getRawY();
                    // Measured as start minus current, so only upward drags count. A press at
                    // y=900 moved to y=650 gives 250 > 200 and marks the take for discard; moving
                    // back within 200 pixels clears the flag again.
                    if (startY - endY > 200) {
                        info.setText("滑动取消录音");
                        isDelete = true;
                    } else {
                        isDelete = false;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets the following MOVE and
                // UP events reach this listener.
                return true;
            }
        });
        AudioManager.getAudioManager().setRecordListner(new AudioManager.RecordListner() {
            @Override
            public void complete(final File file, final long mseconds) {
                // A discarded take restores the prompt text and is never uploaded.
                if (isDelete) {
                    info.setText("按住说话");
                    return;
                }
                // mseconds is in milliseconds. 999 ms is rejected as too short, while 2500 ms is
                // sent as "2" because the integer division truncates.
                if (mseconds < 1000) {
                    info.setText("录制时长过短");
                    info2.setVisibility(View.GONE);
                } else {
                    info.setText("按住说话");
                    // The upload runs 500 ms later on a Handler bound to the calling thread's
                    // Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("文件：" + file.getPath().toString());
                            upLoadRaw(file, mseconds / 1000 + "");
                        }
                    }, 500);
                }
            }

            @Override
            public void update(long mseconds) {
                info.setText(TimeUtil.generateTime(mseconds));
                // Once more than 50000 ms have been recorded, the second info line is made
                // visible; below that it stays hidden.
                if (mseconds > 50000) {
                    info2.setVisibility(View.VISIBLE);
                } else {
                    info2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The WebServer is created on the first upload and reused afterwards. The form carries the
     * logged-in user's token, the duration in seconds, the settlement id and, when set, the voice
     * type.
     */
    private void upLoadRaw(File file, String totalTime) {
        if (webServer == null) {
            webServer = new WebServer(mContext);
        }
        if ("".equals(settleId))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        map.put("TotalTime", totalTime);
        if (!"".equals(voiceType)) {
            map.put("voicetype", voiceType);
        }
        map.put("SettlementId", settleId);
        // log the request parameters without the user's token
        HashMap<String, String> loggedMap = new HashMap<>(map);
        loggedMap.remove("token");
        Logger.d(new Gson().toJson(loggedMap));
        webServer.uploadRaw(false, map, file,
                new ResultCallback() {
                    @Override
                    public void onError(String msg) {
                        // A failure is only reported as a toast; the recorded file is not retried.
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.d(response);
                        RecordEvent event = new RecordEvent();
                        event.setMsg("upload");
                        // Posting the event lets subscribers react to the new upload without
                        // holding a reference to this dialog.
                        EventBus.getDefault().post(event);
                    }
                });
    }

    private void startAniamtion(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        view.startAnimation(scaleAnimation);
    }

    String FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
    private MediaRecorder mRecorder;
    private boolean isDelete = false;

    private void startRecrod() {
        FileName = FileName + "/" + getContext().getPackageName() + System.currentTimeMillis() + ".3gp";
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(FileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
        }
        mRecorder.start();
    }

    @Override
    public void dismiss() {
        // Stops the AudioRecoderUtils recorder before the base dialog closes.
        audioRecoderUtils.stopRecord();
        super.dismiss();
    }

    @Override
    protected int setLayout() {
        return R.layout.record_dialog;
    }

    @Override
    public void show() {
        // Resets the prompt on every show, so text left by a previous take, such as the too-short
        // message, does not persist.
        info.setText("按住说话");
        super.show();
    }
}
