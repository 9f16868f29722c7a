/*
 * Binds SplashActivity's single image field to the spalash id in its layout and nulls it in
 * unbind, which throws if it is called a second time.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window decor view as the lookup root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or if the view is not a GlideImageView.
        target.splash = Utils.findRequiredViewAsType(source, R.id.spalash, "field 'splash'", GlideImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.splash = null;

        super.unbind();
    }
}
