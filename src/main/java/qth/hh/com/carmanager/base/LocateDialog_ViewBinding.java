/*
 * ButterKnife binder for LocateDialog. It finds the content frame and wires the close and confirm
 * buttons to onViewClicked2 through debouncing click listeners. unbind reverses this by clearing
 * the listeners and all stored references.
 */
package qth.hh.com.carmanager.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;

public class LocateDialog_ViewBinding implements Unbinder {
  private LocateDialog target;

  private View ivCloseView;

  private View tvSureView;

  public LocateDialog_ViewBinding(LocateDialog target) {
    // Looks the views up in the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public LocateDialog_ViewBinding(final LocateDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked2'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked2'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocateDialog target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
