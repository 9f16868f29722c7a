package qth.hh.com.carmanager.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * Raw response callbacks keyed by the what tag.
 */
public interface WebCallback
{
	/**
	 * 成功的回调。
	 * 
	 * @param what
	 *            标记。
	 * @param response
	 *            响应的实体。
	 */
	public void onSucceed(int what, Response response);

	/**
	 * 失败的回调。
	 * 
	 * @param what
	 *            标记。
	 * @param response
	 *            响应的实体。
	 */
	public void onFailed(int what, Response response);
}
