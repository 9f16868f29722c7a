/*
 * Bridges NoHttp's response events to a WebCallback and manages an optional dialog. onStart either
 * shows or dismisses the dialog according to the flag. Success and failure are forwarded only when
 * a callback was given. onFinish dismisses the dialog whatever the outcome.
 */
package qth.hh.com.carmanager.http;

import android.app.Dialog;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class HttpResponseListener implements OnResponseListener {

	private Request<?> mRequest;
	private WebCallback callback;
	private Dialog mLoading;
	private boolean mIsRefresh;

	public HttpResponseListener(Request<?> request, WebCallback callback,
			boolean isRefresh, Dialog loading) {
		this.mRequest = request;
		this.callback = callback;
		this.mLoading = loading;
		this.mIsRefresh = isRefresh;
	}

	@Override
	public void onStart(int what) {
		// When the flag is true the dialog is hidden at start, so the request runs without a
		// visible loading indicator.
		if (mIsRefresh) {
			if (mLoading != null)
				mLoading.dismiss();
		} else {
			if (mLoading != null) {
				mLoading.show();
			}
		}
	}

	@Override
	public void onSucceed(int what, Response response) {
		if (callback != null) {
			callback.onSucceed(what, response);
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		if (callback != null) {
			callback.onFailed(what, response);
		}
	}

	@Override
	public void onFinish(int what) {
		// Runs after success or failure, so a dialog shown in onStart is closed either way.
		if (mLoading != null)
			mLoading.dismiss();
	}
}
