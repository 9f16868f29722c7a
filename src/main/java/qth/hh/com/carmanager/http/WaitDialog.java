/*
 * A ProgressDialog variant: the one-argument constructor gives a titleless spinner with a fixed
 * message, while the themed constructor keeps the platform defaults.
 */
package qth.hh.com.carmanager.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context, int theme) {
		super(context, theme);
	}

	public WaitDialog(Context context) {
		super(context);
		// requestWindowFeature has to be called before the dialog's content is created, so it runs
		// first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("正在加载。。");
	}
}
