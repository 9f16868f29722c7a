package qth.hh.com.carmanager;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;

/**
 * TakePhotoImpl that records whether the next photos come from the camera: only those get the
 * watermark (WaterMarkerAspectJ reads addwatermask), gallery picks do not.
 */
public class XTakePhotoImpl extends TakePhotoImpl {

    /**
     * True when the last pick was a camera capture (是否拍摄).
     */
    public static boolean addwatermask;

    public interface test {
        void tes();
    }

    public XTakePhotoImpl(Activity activity, TakeResultListener listener) {
        super(activity, listener);
    }

    public XTakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        super(fragment, listener);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Set before super, so the flag is already true when the captured photo comes back. The
        // flag is static, so the last pick on any screen decides.
        addwatermask = true;
        super.onPickFromCapture(outPutUri);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        addwatermask = true;
        super.onPickFromCaptureWithCrop(outPutUri, options);
    }

    @Override
    public void onPickMultiple(int limit) {
        // Gallery picks clear the flag, so a later pick does not inherit the camera's watermark.
        addwatermask = false;
        super.onPickMultiple(limit);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        addwatermask = false;
        super.onPickMultipleWithCrop(limit, options);
    }
}
