/*
 * Intercepts each execution of a method annotated with WaterMark. When the logged-in user has
 * watermarking on and XTakePhotoImpl.addwatermask is set, it draws the time, user name and
 * location onto the image. It then replaces the first argument with the result of saving that
 * bitmap into the cache. The advised method must take the image path first and a Context second,
 * and both are cast without checks. The before advice only logs.
 */
package qth.hh.com.carmanager.Aop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import qth.hh.com.carmanager.XTakePhotoImpl;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.bean.WaterMaskBean;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.TimeUtil;

/** * Description : 往bitmap上面画上水印 */
@Aspect
public class WaterMarkerAspectJ {
    /**
     * Matches executions of any method, in any class and with any parameters, that carries the
     * WaterMark annotation.
     */
    @Pointcut("execution(@qth.hh.com.carmanager.Aop.WaterMark  * *(..))")
    public void pointCut() {
    }

    //定义进入 pointCut的时候进行处理
    @Around("pointCut()")
    public Object invoke(ProceedingJoinPoint joinPoint) throws Throwable {
        LogUtil.d("invoke");
        //拿到被调用方法的签名
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // If the annotation cannot be read, the null check below skips watermarking and the call
        // proceeds with its arguments unchanged.
        WaterMark cacheAnnotation = methodSignature.getMethod().getAnnotation(WaterMark.class);
        //拿到被调用方法的参数
        Object[] args = joinPoint.getArgs();
        // A wrong argument type fails here with ClassCastException, and fewer than two arguments
        // fail with ArrayIndexOutOfBoundsException, before the target runs.
        Context sysContext = (Context) args[1];
        //拿到的参数中包含源文件路径名称
        String path = (String) args[0];
        LogUtil.d("图片路径" + path);
        if (cacheAnnotation != null) {
            //1.获取用户信息
            UsersBean userBean = (UsersBean) BaseApplication.getApp().getUsersBean();
            LogUtil.d("是否添加水印" + (userBean != null && userBean.getUser().isWaterMark()) + "\n是否拍摄" +XTakePhotoImpl.addwatermask);
            //添加水印
            if (userBean != null && userBean.getUser().isWaterMark()  && XTakePhotoImpl.addwatermask) {
                //2.获取参数
                WaterMaskBean bean = new WaterMaskBean();
                // The watermark text combines the current time, the user's name and the location
                // held by the application.
                bean.setTime(TimeUtil.getTimePri(System.currentTimeMillis()));
                bean.setName(userBean.getUser().getUserName());
                // The result is saved as cacheDir/watermask/<path.hashCode()>.jpg, so the same
                // source path always maps to the same file, and a negative hash gives a name such
                // as -123.jpg.
                bean.setAddress(BaseApplication.getApp().getLocation());
                // 3.获取绘制本控件的bitmap
                Bitmap sourceBmp = ImageUtil.createViewBitmap(sysContext, BitmapFactory.decodeFile(path), bean);
                //替换源文件路径参数
                args[0]=ImageUtil.saveBitmap(sourceBmp, sysContext.getCacheDir() + "/watermask/" + path.hashCode() + ".jpg");
            }

        }
        // Proceeds with the possibly modified arguments, so the target uploads the watermarked copy
        // saved in the cache instead of the original file.
        return joinPoint.proceed(args);
    }

    /**
     * Only writes a log line whenever a marked method is entered.
     */
    @Before("pointCut()")
    public void before() {
        LogUtil.d("before");
    }
}
