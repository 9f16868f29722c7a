/*
 * Shows a mixed list of pictures and videos, choosing the layout by item type. Type 0 loads the
 * picture from its ImgModel behind a progress spinner; type 1 prepares a JzvdStd player with a
 * thumbnail from its VedioBean. The current user is fetched from the application once, on the
 * first bind. Detaching any row releases every video. A nested Runnable posts a deleteVideo event
 * with the stored position on EventBus, and isMoved tests the stored touch coordinates against a
 * 10-unit threshold.
 */
package qth.hh.com.carmanager.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.progress.OnProgressListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.MulityItem;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.bean.VedioBean;
import qth.hh.com.carmanager.event.NewMesgEvent;

public class ImgDetailAdapter extends BaseMultiItemQuickAdapter<MulityItem, BaseViewHolder> {

    private float mDownInScreenX, mDownInScreenY, mUpInScreenX, mCurrentInScreenX, mCurrentInScreenY;

    //for long press
    private static final long LONG_PRESS_TIME = 1000;
    private long mCurrentClickTime;
    private Handler mBaseHandler = new Handler();
    private ImgDetailAdapter.LongPressedThread mLongPressedThread;
    private int  postion;
    private int sortId;
    private boolean first=true;

    private UsersBean usersBean;

    public ImgDetailAdapter(List<MulityItem> data) {
        super(data);
        // item type 1: video, 0: picture
        addItemType(1, R.layout.item_video);
        addItemType(0, R.layout.picturedetail_item_image);
    }


    @Override
    protected void convert(BaseViewHolder helper, MulityItem item) {

        if (first){
            // Read once and kept for every later bind.
            usersBean = (UsersBean)BaseApplication.getApp().getUsersBean();
            first=false;
        }

        switch (item.getItemType()) {
            case 0:
                GlideImageView imageView= helper.getView(R.id.image_photoView);
                final ProgressBar spinner = (ProgressBar)  helper.getView(R.id.loading);

                // The cast holds only when type 0 items carry an ImgModel; type 1 items likewise
                // need a VedioBean as their model.
                imageView.load(((ImgModel)item.model).getPic(), R.mipmap.user_default_icon, new OnProgressListener(){
                    @Override
                    public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                        if (isComplete && percentage==100) {
                            // image ready, hide progress now
                            spinner.setVisibility(View.GONE);
                        }
                    }
                });

                break;

            case 1:
                // Long clicks on the delete area go to the host's child long click listener.
                helper.addOnLongClickListener(R.id.ll_delete);
                JzvdStd jzvdStd = (JzvdStd) helper.getView(R.id.video_preview);

                Glide.with(mContext).load(((VedioBean)item.model).getBitmap()).into(jzvdStd.thumbImageView);
                // The player gets the video path with an empty title.
                jzvdStd.setUp(((VedioBean)item.model).getPath(), "");

                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // The release is static on JzvdStd, so it stops all videos, not only the one in the
        // detached row.
        JzvdStd.releaseAllVideos();
    }


    public interface OnLongClickListener {


    }

    public class LongPressedThread implements Runnable {
        @Override
        public void run() {
            EventBus.getDefault().post(new NewMesgEvent(
                    "deleteVideo",postion));
        }
    }

    /**
     * True when the current point is more than 10 away from the down point on either axis: down at
     * (100, 50) and current at (111, 52) counts as moved, but (108, 58) does not.
     */
    private boolean isMoved() {
        if (Math.abs(mDownInScreenX - mCurrentInScreenX) > 10 || Math.abs(mDownInScreenY - mCurrentInScreenY) > 10)
            return true;
        return false;
    }

}
