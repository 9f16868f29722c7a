/*
 * Upload listener: start, then Success or Error per image, then finish.
 */
package qth.hh.com.carmanager.Runnable;

import qth.hh.com.carmanager.bean.ImgModel;

public interface UploadImpl {
    void start();
    void Error(String msg);
    void Success(ImgModel imgModel,String picType);
    void finish();
}
