/*
 * Finds the RecyclerView and the SmartRefreshLayout by id in source and assigns them to the
 * Technology_ChildFragment fields. unbind nulls both fields and throws IllegalStateException on a
 * second call.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;

public class Technology_ChildFragment_ViewBinding implements Unbinder {
  private Technology_ChildFragment target;

  public Technology_ChildFragment_ViewBinding(Technology_ChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when either id is missing from the layout or has another view
    // type, and the field description names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartFreshLayout = Utils.findRequiredViewAsType(source, R.id.smartFreshLayout, "field 'smartFreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Technology_ChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartFreshLayout = null;
  }
}
