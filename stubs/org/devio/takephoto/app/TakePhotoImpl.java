// Stand-in for TakePhoto 4.1 (org.devio.takephoto): camera and gallery through the platform's intents, then a plain centre crop and a Bitmap-API compression into real files.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    protected static final int RC_CAPTURE = 1003;
    protected static final int RC_PICK = 1005;

    protected final TContextWrap contextWrap;
    protected final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CropOptions cropOptions;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
            limit = savedInstanceState.getInt("takephoto.limit", 1);
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takephoto.takePhotoOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putInt("takephoto.limit", limit);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putSerializable("takephoto.takePhotoOptions", takePhotoOptions);
        outState.putSerializable("takephoto.compressConfig", compressConfig);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here. The real TakePhotoImpl shows a progress dialog while
        // compressing when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    protected void pick(int limit, CropOptions options) {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        this.limit = Math.max(1, limit);
        this.cropOptions = options;
        // The stub opens the system content picker and only trims the returned items to limit. The
        // real library opens its own in-app gallery for multiple selection.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (this.limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, RC_PICK);
    }

    protected void capture(Uri outPutUri, CropOptions options) {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            Activity activity = contextWrap.getActivity();
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
            } catch (RuntimeException e) {
                target = outPutUri;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有找到可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            List<Uri> uris = new ArrayList<>();
            if (requestCode == RC_CAPTURE) {
                uris.add(outPutUri);
            } else if (data != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount() && uris.size() < limit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                if (uris.isEmpty() && data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            for (Uri uri : uris) {
                String path = toFile(uri);
                if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
                    correct(path);
                }
                if (cropOptions != null) {
                    path = crop(path, cropOptions);
                }
                TImage image = TImage.of(path);
                if (compressConfig != null) {
                    image.setCompressPath(compress(path, compressConfig));
                }
                images.add(image);
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(images), "图片处理失败: " + e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            takeResult(TResult.of(images));
        }
    }

    /** Hands the finished images to the listener. */
    protected void takeResult(TResult result) {
        listener.takeSuccess(result);
    }

    private File workDir() {
        Activity activity = contextWrap.getActivity();
        File base = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File dir = new File(base, "takephoto");
        dir.mkdirs();
        return dir;
    }

    private File newFile(String tag) {
        return new File(workDir(), tag + "_" + System.nanoTime() + ".jpg");
    }

    private String toFile(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no image");
        }
        if ("file".equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            if (!f.isFile() || f.length() == 0) {
                throw new IOException("no image at " + f);
            }
            return f.getPath();
        }
        File out = newFile("pick");
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }

    /** Rewrites the file upright when its EXIF orientation says it is rotated. */
    private void correct(String path) throws IOException {
        int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        Bitmap src = degrees == 0 ? null : decode(path, null);
        if (src != null) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            write(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true), 95, new File(path));
        }
    }

    /** Centre crop to the output size or aspect ratio, into a new file. */
    private String crop(String path, CropOptions o) throws IOException {
        int ax = o.getOutputX() > 0 ? o.getOutputX() : o.getAspectX();
        int ay = o.getOutputY() > 0 ? o.getOutputY() : o.getAspectY();
        Bitmap src = decode(path, null);
        if (src == null || ax <= 0 || ay <= 0) {
            return path;
        }
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        if (o.getOutputX() > 0 && o.getOutputY() > 0) {
            out = Bitmap.createScaledBitmap(out, o.getOutputX(), o.getOutputY(), true);
        }
        File f = newFile("crop");
        write(out, 95, f);
        return f.getPath();
    }

    /** Scales down to the bounds and lowers JPEG quality until the file fits max size; returns the path. */
    private String compress(String path, CompressConfig c) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        int w = bounds.outWidth, h = bounds.outHeight;
        if (w <= 0 || h <= 0) {
            return path;
        }
        int maxW = c.getMaxWidth(), maxH = c.getMaxHeight();
        if (w > h && maxW < maxH) {
            int t = maxW;
            maxW = maxH;
            maxH = t;
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min((float) maxW / w, (float) maxH / h));
        }
        if (scale >= 1f && (c.getMaxSize() <= 0 || new File(path).length() <= c.getMaxSize())) {
            return path;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (opts.inSampleSize * 2 * scale <= 1f) {
            opts.inSampleSize *= 2;
        }
        Bitmap bmp = decode(path, opts);
        if (bmp == null) {
            return path;
        }
        int tw = Math.max(1, Math.round(w * scale)), th = Math.max(1, Math.round(h * scale));
        if (bmp.getWidth() != tw || bmp.getHeight() != th) {
            bmp = Bitmap.createScaledBitmap(bmp, tw, th, true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (c.getMaxSize() > 0 && bytes.size() > c.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = c.isEnableReserveRaw() ? newFile("compress") : new File(path);
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getPath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    private static void write(Bitmap bmp, int quality, File f) throws IOException {
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
    }
}
