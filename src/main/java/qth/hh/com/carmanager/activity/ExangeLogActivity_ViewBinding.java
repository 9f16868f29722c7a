/*
 * Assigns ExangeLogActivity's four annotated views from a root view by id and clears them on
 * unbind. The base binding does its part before the lookups and after the clearing. A missing id
 * or a wrong view class throws during construction, with the field named in the message.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class ExangeLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExangeLogActivity target;

  public ExangeLogActivity_ViewBinding(ExangeLogActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ExangeLogActivity_ViewBinding(ExangeLogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.recycler_giftExange = Utils.findRequiredViewAsType(source, R.id.recycler_giftExange, "field 'recycler_giftExange'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExangeLogActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.recycler_giftExange = null;
    target.ib_back = null;
    target.smartfreshlayout = null;

    super.unbind();
  }
}
