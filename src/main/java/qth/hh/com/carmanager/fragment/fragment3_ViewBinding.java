/*
 * Links a fragment3 instance to the five views of its layout and routes debounced clicks on
 * floatbutton to the fragment's onClick. unbind nulls those fields and removes the listener, and
 * it throws if it is called a second time.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import qth.hh.com.carmanager.R;

public class fragment3_ViewBinding implements Unbinder {
  private fragment3 target;

  private View floatbuttonClickView;

  public fragment3_ViewBinding(final fragment3 target, View source) {
    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.childViewpager = Utils.findRequiredViewAsType(source, R.id.child_viewpager, "field 'childViewpager'", ViewPager.class);
    // floatbutton is looked up once, and that one view is cast into the field, kept for unbind and
    // given the listener; a missing or wrongly typed view throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.floatbutton, "field 'floatbutton' and method 'onClick'");
    target.floatbutton = Utils.castView(view, R.id.floatbutton, "field 'floatbutton'", ImageView.class);
    floatbuttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    fragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.fadeView = null;
    target.toolbar = null;
    target.childViewpager = null;
    target.floatbutton = null;
    target.magicIndicator = null;

    floatbuttonClickView.setOnClickListener(null);
    floatbuttonClickView = null;
  }
}
