/*
 * Records a video with a RecordView and returns the saved file's absolute path to the calling
 * activity as its result. initView names the output file after the current epoch milliseconds with
 * an .mp4 suffix. It also registers a listener that shows recording errors as messages and returns
 * a finished recording only if the file exists. The RecordView is started in onStart and stopped
 * in onStop, so recording runs only while the activity is visible. Tapping the back icon closes
 * the screen without setting a result, so the caller gets the default cancelled code.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.RecordView;

public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.recordview)
    RecordView recordView;
    @BindView(R.id.iv_whiteBack)
    ImageView ivWhiteBack;
    @BindView(R.id.fakeview)
    View fakeview;
    private ImgModel imgModel;
    private boolean isNext = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initView() {
        setFadeStatus(fakeview);
        imgModel = (ImgModel) getIntent().getSerializableExtra("video");
        // The current time in milliseconds makes each recording's name distinct from earlier ones,
        // as long as recordings are not started within the same millisecond.
        recordView.setVideoFile(System.currentTimeMillis() + ".mp4");
        recordView.setTapListner(new RecordView.RecordListner() {
            @Override
            public void error(String message) {
                show(VideoPreviewActivity.this, message);
            }

            @Override
            public void finish(File video) {
                LogUtil.d("视频保存地址" + video.getAbsolutePath());
                // When the file is missing, nothing is returned and the activity stays open, so
                // the user can record again.
                if (video != null && video.exists()) {
                    openVideoEidt(video);
                }
            }
        });
        recordView.setTakePhotoListener(new RecordView.TakePhotoListener() {
            @Override
            public void success(File file) {

            }
        });

    }

    /**
     * Sends the file's absolute path back under the "videoPath" key with RESULT_OK, then closes;
     * the caller reads it in its onActivityResult.
     */
    private void openVideoEidt(File video) {
        final Intent intent = new Intent();
        intent.putExtra("videoPath", video.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();

    }


    @Override
    protected void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    private void setData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Finishing here sets no result, so the caller sees RESULT_CANCELED and no "videoPath" extra.
     */
    @OnClick(R.id.iv_whiteBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_whiteBack:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the recorder is released each time the activity leaves
        // the screen and restarted when it returns.
        recordView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops the recorder before the superclass handles onStop, while the view and activity are
        // still fully in the stopped-but-alive state.
        recordView.stop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
