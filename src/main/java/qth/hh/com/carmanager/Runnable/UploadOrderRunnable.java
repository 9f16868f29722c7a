/*
 * Uploads each image in a list, one after another, through the web server's upLoadDeliveryImg
 * call. Each request carries the stored user token, an id, and a detail id chosen by mode. run
 * drives the loop and reports start and finish to an optional UploadImpl listener. Each server
 * reply is parsed into an ImgModel and passed to the listener's Success, and failures go to its
 * Error. The listener must be set with setUploadimpl before run, or it misses the start event.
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
import qth.hh.com.carmanager.util.LogUtil;

public class UploadOrderRunnable implements Runnable{
    private List<ImgModel> imgModelList;
    /**
     * Taken from the application once, when the runnable is built, so a later change of user is
     * not seen by this instance.
     */
    private UsersBean usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
    private WebServer webServer;
    private String detailId;
    private UploadImpl uploadimpl;
    private Context context;
    private int id;
    private int mode;
    /**
     * The list is stored as given, not copied, so changes made to it before run are seen by the
     * loop.
     */
    public UploadOrderRunnable( Context context,List imgModelList,WebServer webServer,String detailId,int mode,int id) {
        this.imgModelList=imgModelList;
        this.webServer=webServer;
        this.detailId=detailId;
        this.context=context;
        this.mode=mode;
        this.id=id;
    }
    @Override
    public void run() {
        try {
            // With no WebServer nothing is sent and the listener gets neither start nor finish.
            if(webServer!=null){
                if(uploadimpl!=null){
                    uploadimpl.start();
                }
                int size=imgModelList.size();
                for(int i=0;i<size;i++){
                    // A 100 ms pause precedes every upload; an interrupt here skips the rest of
                    // the list, and finish is never reported.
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
        map.put("Id",""+id);
        // mode -1 always sends DetailId "0"; any other mode sends detailId, e.g. mode 2 with
        // detailId "57" sends "57".
        if(mode==-1)map.put("DetailId","0");
        else map.put("DetailId",detailId);
        // log the parameters without the token
        HashMap<String,String > loggedMap=new HashMap<>(map);
        loggedMap.remove("Token");
        Logger.d("参数"+loggedMap.toString());
        // The Base64 image is added only after logging, so the log holds neither the token nor the
        // image data.
        map.put("ImageBase64", ImageUtil.fileToBase64(path));
        webServer.upLoadDeliveryImg(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                if(uploadimpl!=null){
                    uploadimpl.Error(msg);
                }
            }
            @Override
            public void onSuccess(String resultMsg) {
                LogUtil.d(resultMsg);
                try {
                    // A reply that is not valid JSON is printed and dropped, and Success is not
                    // called for that image.
                    JSONObject json=new JSONObject(resultMsg);
                    ImgModel imgModel=new ImgModel();
                    JSONObject jsonObject=json.optJSONObject("Model1");
                    imgModel.setId(jsonObject.optInt("Id"));
                    imgModel.setPic(jsonObject.optString("Pic"));
                    imgModel.setPicType(jsonObject.optInt("PicType"));
                    if(uploadimpl!=null){
                        // The picture type reaches the listener as text, e.g. PicType 3 becomes
                        // "3".
                        uploadimpl.Success(imgModel,imgModel.getPicType()+"");
                    }
                } catch (JSONException e) {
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
