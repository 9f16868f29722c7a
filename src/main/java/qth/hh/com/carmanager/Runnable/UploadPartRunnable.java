/*
 * Uploads each image of a list through the server's upLoadPartImage call, keyed by a repair part
 * id and the current user token. run does nothing when the list is null. Otherwise it reports
 * start, uploads the images one by one with a short pause, then reports finish to an optional
 * UploadImpl listener. Each reply is parsed into an ImgModel for the listener's Success, while
 * server errors are only logged.
 */
package qth.hh.com.carmanager.Runnable;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.Aop.WaterMark;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ImageUtil;

public class UploadPartRunnable implements Runnable {
    private String partId;
    private WebServer webServer;
    /**
     * Read once in the constructor; if it is null, the Token parameter is sent as an empty string.
     */
    private UsersBean usersBean;
    private List<ImgModel> imgModelList;
    private UploadImpl uploadimpl;
    private Context context;

    public UploadPartRunnable(Context context, List<ImgModel> imgModelList, String partId, WebServer webServer) {
        this.partId = partId;
        this.webServer = webServer;
        this.imgModelList = imgModelList;
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        this.context = context;
    }

    @WaterMark
    private void uploadImg(String path, Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        map.put("ImageBase64", ImageUtil.fileToBase64(path));
        map.put("RepairPartId", partId);
        webServer.upLoadPartImage(true, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.d("配件照片上传失败" + msg);
            }

            @Override
            public void onSuccess(String resultMsg) {
                Logger.d("配件照片上传成功\n" + resultMsg);
                try {
                    JSONObject json = new JSONObject(resultMsg);
                    ImgModel imgModel = new ImgModel();
                    // Fields are read from the reply's Model1 object; a missing Id or PicType
                    // reads as 0 through optInt.
                    JSONObject jsonObject = json.optJSONObject("Model1");
                    imgModel.setId(jsonObject.optInt("Id"));
                    imgModel.setPic(jsonObject.optString("Pic"));
                    imgModel.setPicType(jsonObject.optInt("PicType"));
                    if (uploadimpl != null) {
                        // The picture type is passed as text, e.g. PicType 5 becomes "5".
                        uploadimpl.Success(imgModel, imgModel.getPicType() + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void run() {
        // A null list ends run before start, so the listener sees no events at all.
        if (imgModelList == null) return;
        try {
            if (webServer != null) {
                if (uploadimpl != null) {
                    uploadimpl.start();
                }
                int size = imgModelList.size();
                for (int i = 0; i < size; i++) {
                    // A 100 ms pause precedes each upload; an interrupt skips the remaining images
                    // and finish is not reported.
                    Thread.sleep(100);
                    uploadImg(imgModelList.get(i).getPic(), context);
                }
                if (uploadimpl != null) {
                    uploadimpl.finish();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set this before run starts so that start, Success and finish reach the listener.
     */
    public void setUploadimpl(UploadImpl uploadimpl) {
        this.uploadimpl = uploadimpl;
    }
}
