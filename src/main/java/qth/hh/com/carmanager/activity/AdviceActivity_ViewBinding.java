/*
 * Binds AdviceActivity's seven view fields by id from a source view. Clicks on the right title-bar
 * text and on the checkbox image go to the activity's onViewClicked, which switches on the view
 * id. unbind nulls those fields, removes both listeners and is allowed only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class AdviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdviceActivity target;

  private View viewRight;

  private View viewCheckbox;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    View view;
    // This description string appears in the exception if R.id.right is missing from the layout.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    // DebouncingOnClickListener ignores a click that arrives in the same main-loop pass as one
    // just handled, so a fast double tap on the submit text reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", ImageView.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceActivity target = this.target;
    // Clearing twice throws; target is set to null first, so the check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.content = null;
    target.layout = null;
    target.checkbox = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;

    // Base fields are released last, after this class's listeners are detached.
    super.unbind();
  }
}
