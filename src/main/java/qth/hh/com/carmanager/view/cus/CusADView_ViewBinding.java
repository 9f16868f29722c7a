/*
 * Binding class for CusADView following ButterKnife's generated naming. It looks up the add, edit
 * and reduce children by id, assigns them to the target's package-visible fields and sends clicks
 * on each to OnViewClicked through debouncing listeners. unbind reverses this once; a second call
 * throws.
 */
package qth.hh.com.carmanager.view.cus;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;

public class CusADView_ViewBinding implements Unbinder {
  private CusADView target;

  private View viewAddRef;
  private View viewEditRef;
  private View viewReduceRef;

  /**
   * Uses the widget itself as the view tree to search.
   */
  public CusADView_ViewBinding(CusADView target) {
    this(target, target);
  }

  public CusADView_ViewBinding(final CusADView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the source tree,
    // so a layout missing any of the three children fails at bind time.
    view = Utils.findRequiredView(source, R.id.cusad_add, "field 'add' and method 'OnViewClicked'");
    target.add = Utils.castView(view, R.id.cusad_add, "field 'add'", TextView.class);
    viewAddRef = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap changes the count
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cusad_edit, "field 'edit' and method 'OnViewClicked'");
    target.edit = Utils.castView(view, R.id.cusad_edit, "field 'edit'", EditText.class);
    viewEditRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cusad_reduce, "field 'reduce' and method 'OnViewClicked'");
    target.reduce = Utils.castView(view, R.id.cusad_reduce, "field 'reduce'", TextView.class);
    viewReduceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the field can be cleared first, making any later unbind fail the null
    // check.
    CusADView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.edit = null;
    target.reduce = null;

    // Removing the listeners drops the anonymous classes' reference to the widget held by these
    // views.
    viewAddRef.setOnClickListener(null);
    viewAddRef = null;
    viewEditRef.setOnClickListener(null);
    viewEditRef = null;
    viewReduceRef.setOnClickListener(null);
    viewReduceRef = null;
  }
}
