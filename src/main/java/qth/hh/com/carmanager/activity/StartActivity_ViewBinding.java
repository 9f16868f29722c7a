/*
 * Binds StartActivity's four view fields by looking up required views by id in the given root, or
 * in the window's decor view for the one-argument constructor. unbind clears those fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package qth.hh.com.carmanager.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import qth.hh.com.carmanager.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup fail with the quoted field
        // description.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.hideshow = Utils.findRequiredViewAsType(source, R.id.hideshow, "field 'hideshow'", LinearLayout.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A cleared target means unbind has already run once, so a second call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.bottomNavigationView = null;
        target.hideshow = null;
        target.keyboardView = null;
    }
}
