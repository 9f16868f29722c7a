/*
 * Binds one large photo per item and hides that row's loading spinner once the download reports it
 * has finished.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.progress.OnProgressListener;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ImgModel;

public class PhotoDetailAdapter extends BaseQuickAdapter<ImgModel, BaseViewHolder> {

    public PhotoDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgModel item) {
        GlideImageView imageView = helper.getView(R.id.image_photoView);
        final ProgressBar spinner = helper.getView(R.id.loading);
        // The progress callback hides the spinner only when it reports completion at exactly 100
        // percent. A callback with isComplete true but a lower percentage leaves the spinner
        // showing.
        imageView.load(item.getPic(), R.mipmap.user_default_icon, new OnProgressListener() {
            @Override
            public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                if (isComplete&&percentage==100) {
                    spinner.setVisibility(View.GONE);
                }
            }
        });
    }


}
