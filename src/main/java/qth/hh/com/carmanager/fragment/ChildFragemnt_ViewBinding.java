/*
 * Assigns recyclerview, smartfreshlayout and btn_newMessage on a ChildFragemnt from the views with
 * the matching ids in source, and unbind releases the target and sets all three fields back to
 * null.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;

public class ChildFragemnt_ViewBinding implements Unbinder {
  private ChildFragemnt target;

  public ChildFragemnt_ViewBinding(ChildFragemnt target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    target.btn_newMessage = Utils.findRequiredViewAsType(source, R.id.btn_newMessage, "field 'btn_newMessage'", Button.class);
  }

  @Override
  public void unbind() {
    ChildFragemnt target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartfreshlayout = null;
    target.btn_newMessage = null;
  }
}
