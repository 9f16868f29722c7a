/*
 * Binds CarManagerActivity's five view fields and sends clicks on tv_edit and tv_delete to the
 * same onViewClicked, passing the clicked view so the activity can switch on its id. unbind may
 * run only once; it nulls the fields, detaches both listeners, then lets the base binding clear
 * its own fields.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class CarManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarManagerActivity target;

  /**
   * Both views are kept so unbind can detach their listeners after the activity's fields have been
   * nulled.
   */
  private View tvEditView;

  private View tvDeleteView;

  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // Looked up as a View, then cast, because the same view fills tvEdit and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler tell the two buttons apart.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarManagerActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.rvCar = null;
    target.tvDelete = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    super.unbind();
  }
}
