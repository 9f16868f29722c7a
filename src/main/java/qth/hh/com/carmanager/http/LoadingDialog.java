/*
 * A non-cancelable-by-touch loading dialog with a transparent window, a custom layout and
 * replaceable text. show() skips requests that would be redundant or would target a closing
 * Activity.
 */
package qth.hh.com.carmanager.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

public class LoadingDialog extends Dialog {
	private TextView tv_text;
	private Context mcontext;
	private Activity activity;

	public LoadingDialog(Context context) {
		super(context, R.style.CustomProgressBarDialog);
		mcontext = context;
		// Color 0 is fully transparent, so only the loading layout is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.loading);
		tv_text = findViewById(R.id.tv_text);
		tv_text.setText("加载中....");
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog setMessage(String text) {
		tv_text.setText(text);
		return this;
	}

	@Override
	public void show() {
		// The cast requires the constructing context to be an Activity; any other context throws
		// ClassCastException when show() is called.
		if (isShowing() || ((Activity) mcontext).isFinishing())
			return;
		super.show();
	}


	@Override
	public void dismiss() {
		super.dismiss();
	}
}
