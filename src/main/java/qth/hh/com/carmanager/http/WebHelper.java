/*
 * A singleton facade for string HTTP calls. The post variants build a NoHttp POST and queue it
 * through the shared CallServer, passing along the dialog and its flag. Each reply is parsed as a
 * JSON object whose boolean Success field chooses between onSuccess, which receives the full text,
 * and onError, which receives the Error field. postSync does the same check on the calling thread.
 * get passes the body on without checking it. getInstance() must run first because it sets the
 * static callServer used by the other methods.
 */
package qth.hh.com.carmanager.http;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.ToastUtil;

/**
 * 网络请求
 */
public class WebHelper {
    private static WebHelper webHelper;
    private static CallServer callServer;

    private WebHelper() {
    }

    public CallServer getCallServer() {
        return callServer;
    }

    /**
     * Not synchronized; the first call also obtains the shared CallServer that every request
     * method uses.
     */
    public static WebHelper getInstance() {
        if (webHelper == null) {
            callServer = CallServer.getRequestInstance();
            webHelper = new WebHelper();
        }
        return webHelper;
    }


    public void postSync(String url, HashMap<String, Object> map, final ResultCallback resultCallback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add(map);
        // Blocks the calling thread until the reply or failure arrives.
        Response<String> response = NoHttp.startRequestSync(request);
        if (response.isSucceed()) {
            String json = String.valueOf(response.get());
            Logger.json(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Success must be present as a boolean; otherwise the exception is logged and
                // passed to onError.
                if (jsonObject.getBoolean("Success")) {
                    resultCallback.onSuccess(json);

                } else {
                    resultCallback.onError(jsonObject.getString("Error"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                resultCallback.onError(String.valueOf(e));
            } catch (Exception e) {
                // Any non-JSON exception, including one thrown from inside the callback, is only
                // printed, and the callback receives nothing.
                e.printStackTrace();
            }
        } else {
            // Network failure: the exception's message goes to onError first, and one specific
            // connection-abort message additionally shows a toast.
            resultCallback.onError(response.getException().getMessage());
            if ("java.net.SocketException: Software caused connection abort".equals(response.getException().getMessage())) {
                ToastUtil.showShortToast("连接服务器超时");
            }
        }
    }


    public void post(String url, int what, boolean isRefresh, Dialog dialog, HashMap<String, Object> map, final ResultCallback resultCallback) {
        try {
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            // Each key and value is trimmed before being added, so " id " mapped to " 7 " is sent
            // as id=7. A null value throws NullPointerException, which the outer catch only logs,
            // so nothing is queued and the callback is never called.
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = ((String) entry.getKey()).trim();
                String Val = entry.getValue().toString().trim();
                request.add(key, Val);
            }
            callServer.add(what, request, new WebCallback() {
                @Override
                public void onSucceed(int what, Response response) {
                    String json = String.valueOf(response.get());
                    try {
                        LogUtil.d("返回：" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing or non-boolean Success is logged and passed to onError.
                        boolean isSuccess = jsonObject.getBoolean("Success");
                        // The Error field is read by a second parse with fastjson and is null when
                        // absent; it is used only on the failure branch.
                        String Errcode = FastJsonUtil.getNoteString(json, "Error");
                        String Value = FastJsonUtil.getNoteString(json, "Value");
                        if (isSuccess) {
                            resultCallback.onSuccess(json);
                        } else {
                            resultCallback.onError(Errcode);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultCallback.onError(String.valueOf(e));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    // String.valueOf turns a null exception into the text null instead of
                    // throwing.
                    resultCallback.onError(String.valueOf(response.getException()));
                }

            }, isRefresh, dialog);
        } catch (Exception e) {
            Logger.d("请求异常捕获" + e);
        }
    }

    /**
     * Same flow as the map-taking post, but the request carries no parameters.
     */
    public void post(String url, int what, boolean isRefresh, Dialog dialog, final ResultCallback resultCallback) {
        try {
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            callServer.add(what, request, new WebCallback() {
                @Override
                public void onSucceed(int what, Response response) {
                    String json = String.valueOf(response.get());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing or non-boolean Success throws JSONException, which is passed
                        // to onError below.
                        boolean isSuccess = jsonObject.getBoolean("Success");
                        String Errcode = FastJsonUtil.getNoteString(json, "Error");
                        String Value = FastJsonUtil.getNoteString(json, "Value");
                        if (isSuccess) {
                            resultCallback.onSuccess(json);
                        } else {
                            resultCallback.onError(Errcode);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultCallback.onError(String.valueOf(e));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    resultCallback.onError(String.valueOf(response.getException()));
                }

            }, isRefresh, dialog);

        } catch (Exception e) {
            Logger.d("请求异常捕获" + e);
        }
    }


    /**
     * Unlike post, this method has no outer try, so exceptions while building the request reach
     * the caller. It also uses optBoolean, so a missing Success counts as failure, and optString,
     * which gives an empty string for a missing Error.
     */
    public void postFile(String url, int what, boolean isRefresh, Dialog dialog, HashMap<String, Object> map, File file, final ResultCallback resultCallback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add(map);
        FileBinary fileBinary = new FileBinary(file);
        // Upload progress events carry the same what value and go only to the logging listener
        // below.
        fileBinary.setUploadListener(what, mOnUploadListener);
        // The file travels under the parameter name file, alongside the map's entries.
        request.add("file", fileBinary);
        callServer.add(what, request, new WebCallback() {
            @Override
            public void onSucceed(int what, Response response) {
                String json = String.valueOf(response.get());
                LogUtil.d("postFile-->\n" + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optBoolean("Success")) {
                        resultCallback.onSuccess(json);
                    } else {
                        resultCallback.onError(jsonObject.optString("Error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultCallback.onError(String.valueOf(e));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                resultCallback.onError(String.valueOf(response.getException()));
            }

        }, isRefresh, dialog);
    }


    /**
     * Only logs each upload stage; it does not affect the request or the ResultCallback.
     */
    private OnUploadListener mOnUploadListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {
            LogUtil.i("开始上传");
        }

        @Override
        public void onCancel(int what) {
            LogUtil.i("取消上传");
        }

        @Override
        public void onProgress(int what, int progress) {
            LogUtil.i("上传进度" + progress);
        }

        @Override
        public void onFinish(int what) {
            LogUtil.i("上传结束");
        }

        @Override
        public void onError(int what, Exception exception) {
            LogUtil.i("上传错误");
        }
    };

    public void get(String url, boolean isRefresh, final ProgressDialog dialog, final ResultCallback callback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        // Every GET uses tag 5. A failure is passed to the callback's onError.
        callServer.add(5, request, new WebCallback() {
            @Override
            public void onSucceed(int what, Response response) {
                // The body is cast to String and handed over as is, with no Success check.
                String json = (String) response.get();
                callback.onSuccess(json);
            }

            @Override
            public void onFailed(int what, Response response) {
                callback.onError(String.valueOf(response.getException()));
            }
        }, isRefresh, dialog);
    }

}
