/*
 * Binds CustomManageActivity's annotated view fields to views found by id under a given root, and
 * clears them again on unbind. The base binding handles its own fields first on construction and
 * last on unbind. Every lookup is required, so a missing id or a wrong view class throws an
 * exception that names the field.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class CustomManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomManageActivity target;

  public CustomManageActivity_ViewBinding(CustomManageActivity target) {
    // The activity form uses the window's decor view as the root, so ids anywhere in the screen
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomManageActivity_ViewBinding(CustomManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // fadeView is fetched as a plain View with no type check, unlike the other fields.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomManageActivity target = this.target;
    // Calling unbind a second time fails fast here instead of clearing fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.recycleview = null;
    target.smartfreshlayout = null;

    // The superclass clears its own bindings only after this class has nulled its fields.
    super.unbind();
  }
}
