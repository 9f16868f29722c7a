/*
 * Binds PickActivity's annotated view fields to the views found by id under a source view, and
 * sends clicks on text1 to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as the source. unbind nulls every bound field, detaches the click listener and then
 * lets the base binding clean up. A second unbind throws, because the target has already been
 * cleared.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class PickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PickActivity target;

  /**
   * This is kept so that unbind can remove the click listener it set.
   */
  private View text1View;

  public PickActivity_ViewBinding(PickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickActivity_ViewBinding(final PickActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws when the id is not present in the source view, so the layout
    // must contain every bound id.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searcheView = Utils.findRequiredViewAsType(source, R.id.searcheView, "field 'searcheView'", MSearchView.class);
    target.popupTextview = Utils.findRequiredViewAsType(source, R.id.popup_textview, "field 'popupTextview'", PopupWindowTextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PickActivity target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.text1 = null;
    target.searcheView = null;
    target.popupTextview = null;
    target.recycleview = null;
    target.scrollView = null;
    target.smartfreshlayout = null;

    text1View.setOnClickListener(null);
    text1View = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
