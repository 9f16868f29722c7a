/*
 * Full-screen view of one photo: initView passes photoPath and the PhotoView to ImageLoaderUtils,
 * a long press asks whether to save the picture, and a single tap finishes the host activity.
 * setPhotoPath must be called before initView runs, because the path is read only there.
 * setContext must be called before the first long press, because both the dialog and the save call
 * use the stored context.
 */
package qth.hh.com.carmanager.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.LokPVActivity;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.util.ImageLoaderUtils;
import qth.hh.com.carmanager.util.SavePicByUrlUtils;

/**
 * 图片查看，可保存图片，可关闭
 */
public class PhotoFragment extends BaseFragment {
    private String photoPath;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.image)
    PhotoView image;

    public PhotoFragment() {
        // Required empty public constructor
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Stored as a plain Activity but settable only with a LokPVActivity; it builds the
     * confirmation dialog and is handed to SavePicByUrlUtils when saving.
     */
    private Activity context;
    public void setContext(LokPVActivity context) {
        this.context = context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_look_photo;
    }

    @Override
    protected void lazyLoad() {
        
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ImageLoaderUtils.setImage(photoPath, image, null);
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setMessage("您是否需要保存图片？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Only a BitmapDrawable put into the view by the loader can be saved; a
                        // missing or other drawable is skipped.
                        if (!(image.getDrawable() instanceof BitmapDrawable)) {
                            return;
                        }
                        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
                        SavePicByUrlUtils.savePic2Phone(context,drawable.getBitmap());
                    }
                });
                // Cancel only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and close the screen.
                return true;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single tap closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }


}
