/*
 * Fills SignActivity's four view fields, including the LinePathView drawing surface, from its
 * layout and clears them again in unbind.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.wedgit.LinePathView;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SignActivity target;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Uses the window decor view as the search root when no other root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another class makes each lookup throw, so the layout and the
        // fields must match.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinePathView.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
        target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.line = null;
        target.sure = null;
        target.fadeView = null;
        target.title = null;

        super.unbind();
    }
}
