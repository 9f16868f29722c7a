/*
 * Wires CheckShopActivity's fields to its layout views. Both the back icon and the warehouse label
 * call onViewClicked with the tapped view, which it tells apart by id. unbind clears every field
 * and removes both listeners so the views no longer hold the activity.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.wedgit.MSearchView;

/**
 * Binds CheckShopActivity's views; the back icon and the warehouse label go to onViewClicked.
 */
public class CheckShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckShopActivity target;

  private View menuiconView;

  private View rightView;

  public CheckShopActivity_ViewBinding(CheckShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckShopActivity_ViewBinding(final CheckShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // findRequiredView throws when the id is missing from the layout, so layout changes fail at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.menuicon, "field 'menuicon' and method 'onViewClicked'");
    target.menuicon = Utils.castView(view, R.id.menuicon, "field 'menuicon'", ImageView.class);
    menuiconView = view;
    // The debouncing listener drops extra clicks that come before the first one is handled, so one
    // tap cannot open two warehouse dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // searcheView must be bound before initView looks up its search_edit child.
    target.searcheView = Utils.findRequiredViewAsType(source, R.id.searcheView, "field 'searcheView'", MSearchView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckShopActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.menuicon = null;
    target.title = null;
    target.right = null;
    target.searcheView = null;
    target.smartfreshlayout = null;
    target.recyclerview = null;

    menuiconView.setOnClickListener(null);
    menuiconView = null;
    // Removing both listeners releases the references the anonymous listeners hold to the
    // activity.
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
