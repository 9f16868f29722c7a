/*
 * Assigns ShareActivity's five annotated view fields from its layout on construction. unbind
 * clears them and then calls the base binding's unbind.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Binds against the window's decor view when no other root is supplied.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        // The share view must be a GlideImageView; a missing id or a view of a different class
        // makes the lookup throw.
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", GlideImageView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // Guards against unbinding twice: the second call throws instead of silently clearing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fadeView = null;
        target.title = null;
        target.menuicon = null;
        target.right = null;
        target.share = null;

        super.unbind();
    }
}
