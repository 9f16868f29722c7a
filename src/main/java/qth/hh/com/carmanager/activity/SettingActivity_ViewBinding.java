/*
 * Connects SettingActivity's annotated view fields to views in its layout and disconnects them
 * later. Construction looks up each id in the source view and assigns it to the matching field.
 * unbind nulls the same fields and then defers to the base binding, which was given the same
 * target and source.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, the activity's window decor view is searched, so the content
        // view must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent, and the AsType variants also check the
        // view's class; fadeView only needs to be a plain View.
        target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", ImageView.class);
        target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", RelativeLayout.class);
        target.versionLayout = Utils.findRequiredViewAsType(source, R.id.versionLayout, "field 'versionLayout'", RelativeLayout.class);
        target.loginoutlayout = Utils.findRequiredViewAsType(source, R.id.loginoutlayout, "field 'loginoutlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fadeView = null;
        target.title = null;
        target.menuicon = null;
        target.right = null;
        target.versionCode = null;
        target.editPass = null;
        target.passLayout = null;
        target.versionLayout = null;
        target.loginoutlayout = null;

        super.unbind();
    }
}
