/*
 * Binds CoinCenterActivity's views when the binding is constructed and releases them again in
 * unbind. The base class binds its own views first, then each layout view is looked up by id and
 * stored in the activity's field. The two clickable views are kept in fields here so unbind can
 * remove their listeners after the activity's fields are cleared. unbind may run only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds CoinCenterActivity's views; back and the exchange-log link go to onViewClicked.
 */
public class CoinCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run; a second unbind is detected through this.
   */
  private CoinCenterActivity target;

  /**
   * These two fields are the only references left to the clickable views once unbind has cleared
   * the activity's fields.
   */
  private View viewIbBack;

  private View viewExangeLog;

  public CoinCenterActivity_ViewBinding(CoinCenterActivity target) {
    // Binds against the window's decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CoinCenterActivity_ViewBinding(final CoinCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field in
    // that error.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onViewClicked'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    viewIbBack = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exangeLog, "field 'tv_exangeLog' and method 'onViewClicked'");
    target.tv_exangeLog = Utils.castView(view, R.id.tv_exangeLog, "field 'tv_exangeLog'", TextView.class);
    viewExangeLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound with a type check and get no listener.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    target.recycler_product = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recycler_product'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinCenterActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.ib_back = null;
    target.tv_exangeLog = null;
    target.tv_score = null;
    target.smartfreshlayout = null;
    target.recycler_product = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null at this point.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewExangeLog.setOnClickListener(null);
    viewExangeLog = null;

    // The base bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
