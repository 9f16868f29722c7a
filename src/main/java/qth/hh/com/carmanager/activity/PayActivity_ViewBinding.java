/*
 * Wires PayActivity's views from a root view into the activity's fields, and routes taps on the
 * back and pay buttons to target.onViewClicked through debouncing click listeners. The two clicked
 * views are kept so that unbind can detach their listeners. unbind works only once: it clears
 * every field and listener, then hands over to the base class.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds PayActivity's views; the back and pay buttons both go to onViewClicked.
 */
public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private PayActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewIbBack;

  private View viewBtnPay;

  public PayActivity_ViewBinding(PayActivity target) {
    // Binds against the window's whole decor view, so the ids are looked up across the entire
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onViewClicked'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    viewIbBack = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_payMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tv_payMoney'", TextView.class);
    target.tv_payOrders = Utils.findRequiredViewAsType(source, R.id.tv_payOrders, "field 'tv_payOrders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.fadeView = null;
    target.ib_back = null;
    target.tv_payMoney = null;
    target.tv_payOrders = null;
    target.btn_pay = null;

    // Detaching the listeners stops the views from holding the activity after unbind.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    // The base class unbinds after this class's own fields.
    super.unbind();
  }
}
