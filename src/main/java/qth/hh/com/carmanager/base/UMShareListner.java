/*
 * Empty implementation of the Umeng share callbacks for start, success, error and cancel. A caller
 * can pass it when share outcomes do not matter, or subclass it to override only the events it
 * needs.
 */
package qth.hh.com.carmanager.base;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareListner implements UMShareListener {
    //分享开始的回调
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
    //分享成功的回调
    @Override
    public void onResult(SHARE_MEDIA platform) {
        //platform.name()是平台名称
    }
    //分享失败的回调
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        //t是失败时的异常信息
    }
    //分享取消的回调
    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
