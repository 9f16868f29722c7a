/*
 * Uploads each image of a list through the server's upLoadImg call for one settlement. Every image
 * is sent with the user token, settlement id, image type and a booking flag. run checks for a
 * WebServer, reports start to an optional UploadImpl listener, uploads the images one at a time
 * with a 100 ms pause, then reports finish. Replies are parsed into ImgModel objects and passed to
 * Success together with the image type given to the constructor, and errors go to Error.
 */
package qth.hh.com.carmanager.Runnable;

import android.content.Context;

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
import qth.hh.com.carmanager.util.LogUtil;

public class UploadRunnable implements Runnable{
    private List<ImgModel> imgModelList;
    /**
     * Taken from the application when the runnable is built, not when it runs.
     */
    private UsersBean usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
    private WebServer webServer;
    private String settlementId;
    private String imageType;
    private UploadImpl uploadimpl;
    private boolean isBooking;
    private Context context;
    /**
     * The list is stored as given, not copied, so run sees whatever it holds at that time.
     */
    public UploadRunnable( Context context,List imgModelList,WebServer webServer,String settlementId,String imageType,boolean isBooking) {
        this.imgModelList=imgModelList;
        this.webServer=webServer;
        this.settlementId=settlementId;
        this.imageType=imageType;
        this.isBooking=isBooking;
        this.context=context;
    }
    @Override
    public void run() {
        try {
            // Without a WebServer nothing is sent and the listener receives no events.
            if(webServer!=null){
                if(uploadimpl!=null){
                    uploadimpl.start();
                }
                int size=imgModelList.size();
                for(int i=0;i<size;i++){
                    // Pausing 100 ms before each image spaces the requests out; an interrupt drops
                    // the remaining images and skips finish.
                    Thread.sleep(100);
                    uploadImage(imgModelList.get(i).getPic(),context);
                }
                if(uploadimpl!=null){
                    uploadimpl.finish();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    @WaterMark
    private void uploadImage(String path,Context context){
        HashMap<String,String > map=new HashMap<>();
        map.put("Token",usersBean.getToken());
        map.put("SettlementId",settlementId);
        // imageType is already a String, so the concatenation leaves it unchanged, except that
        // null is sent as "null".
        map.put("ImageType",""+imageType);
        map.put("ImageBase64", ImageUtil.fileToBase64(path));
        // The boolean is sent as the text "true" or "false".
        map.put("IsBookOrder",""+isBooking);
        webServer.upLoadImg(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                if(uploadimpl!=null){
                    // The server's failure message is passed on unchanged to the listener.
                    uploadimpl.Error(msg);
                }
            }
            @Override
            public void onSuccess(String resultMsg) {
                LogUtil.d(resultMsg);
                try {
                    JSONObject json=new JSONObject(resultMsg);
                    ImgModel imgModel=new ImgModel();
                    JSONObject jsonObject=json.optJSONObject("Model1");
                    imgModel.setId(jsonObject.optInt("Id"));
                    imgModel.setPic(jsonObject.optString("Pic"));
                    imgModel.setPicType(jsonObject.optInt("PicType"));
                    if(uploadimpl!=null){
                        // The listener gets the constructor's imageType, not the parsed PicType,
                        // so imageType "2" is reported even if the reply's PicType differs.
                        uploadimpl.Success(imgModel,imageType);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is printed and dropped, so neither Success
                    // nor Error is called for that image.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Set this before run starts so that start, Success, Error and finish all reach the listener.
     */
    public void setUploadimpl(UploadImpl uploadimpl) {
        this.uploadimpl = uploadimpl;
    }
}
