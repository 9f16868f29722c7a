/*
 * Looks up AddCarActivity's views by id under a source view, stores them in the activity's fields,
 * and sends clicks on the ivZj image and the submit button to the activity's onViewClicked. The
 * constructor runs on the UI thread before those fields are used. unbind clears the fields and
 * both listeners, and may run only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class AddCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddCarActivity target;

  private View viewIvZj;

  private View viewIbSubmit;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // With no source given, views are searched in the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    // The base binding gets the same target and source before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_zj, "field 'ivZj' and method 'onViewClicked'");
    target.ivZj = Utils.castView(view, R.id.iv_zj, "field 'ivZj'", GlideImageView.class);
    // Kept so unbind can detach the listener even after the activity's own field has been cleared.
    viewIvZj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_submit, "field 'ibSubmit' and method 'onViewClicked'");
    target.ibSubmit = Utils.castView(view, R.id.ib_submit, "field 'ibSubmit'", Button.class);
    viewIbSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'etCarNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind fails here; target is nulled before the fields are cleared, so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.ivZj = null;
    target.ibSubmit = null;
    target.etCarNumber = null;

    viewIvZj.setOnClickListener(null);
    viewIvZj = null;
    viewIbSubmit.setOnClickListener(null);
    viewIbSubmit = null;

    super.unbind();
  }
}
