package qth.hh.com.carmanager.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/** * Description : 保存图片到相册 */
public class SavePicByUrlUtils {

    /** Saves the bitmap under DCIM/Camera and has the media scanner add it to the gallery. */
    public static void savePic2Phone(Context context, Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The millisecond name keeps saves apart unless two land in the same millisecond.
        String path = ImageUtil.saveBitmap(bmp, new File(dir, System.currentTimeMillis() + ".jpg").getPath());
        if (path == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the scan broadcast, the file would not appear in the gallery until the next
        // media scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        Toast.makeText(context, "图片已保存至" + path, Toast.LENGTH_SHORT).show();
    }
}
