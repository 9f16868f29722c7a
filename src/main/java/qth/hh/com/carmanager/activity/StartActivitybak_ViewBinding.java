/*
 * Binds StartActivitybak's pager and navigation bar as required views, after the BaseActivity
 * binding has handled the superclass's views. unbind clears these two fields and then hands over
 * to the superclass, and a second call throws IllegalStateException.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class StartActivitybak_ViewBinding extends BaseActivity_ViewBinding {
    private StartActivitybak target;

    @UiThread
    public StartActivitybak_ViewBinding(StartActivitybak target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartActivitybak_ViewBinding(StartActivitybak target, View source) {
        // The superclass binds BaseActivity's views from the same root first.
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        StartActivitybak target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.bottomNavigationView = null;

        // Own fields are cleared before the superclass clears its own.
        super.unbind();
    }
}
