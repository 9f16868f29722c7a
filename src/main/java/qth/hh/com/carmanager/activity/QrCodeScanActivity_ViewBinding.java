/*
 * Connects the scanner activity's fields and handlers to views in its layout. The constructor
 * finds each view by id under the given root and stores it in the activity's fields. It sends a
 * long press on the scanner view to onViewLongClicked and a click on the submit view to onClick.
 * unbind reverses all of this and fails if it has already run.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class QrCodeScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrCodeScanActivity target;

  private View viewZxingview;

  private View viewSubmit;

  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeScanActivity_ViewBinding(final QrCodeScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout lacking any
    // of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.zxingview_wallet_qrcodescan, "field 'zxingviewWalletQrcodescan' and method 'onViewLongClicked'");
    target.zxingviewWalletQrcodescan = Utils.castView(view, R.id.zxingview_wallet_qrcodescan, "field 'zxingviewWalletQrcodescan'", ZXingView.class);
    // The view is kept so unbind can remove the long-click listener.
    viewZxingview = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        return target.onViewLongClicked(clickedView);
      }
    });
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a previous one, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeScanActivity target = this.target;
    // A null target marks an already cleared binding, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingviewWalletQrcodescan = null;
    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.code = null;
    target.submit = null;

    viewZxingview.setOnLongClickListener(null);
    viewZxingview = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
