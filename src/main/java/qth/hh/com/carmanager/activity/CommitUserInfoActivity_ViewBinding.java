/*
 * Binds CommitUserInfoActivity's annotated fields to views in its layout and wires five of those
 * views to its onViewClicked handler; the base class binds the inherited fields. Binding runs in
 * the constructor and is undone by unbind, which must be called at most once. The five clickable
 * views are also held here so their listeners can be removed after the activity's fields are
 * cleared.
 */
package qth.hh.com.carmanager.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class CommitUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it is cleared in unbind, which is how a second unbind is
   * detected.
   */
  private CommitUserInfoActivity target;

  /**
   * Kept separately because the activity's fields are nulled before the listeners are detached.
   */
  private View changePhotoView;
  private View cardPhoneLayoutView;
  private View addPhotoView;
  private View submitView;
  private View hideshowView;

  public CommitUserInfoActivity_ViewBinding(CommitUserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CommitUserInfoActivity_ViewBinding(final CommitUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout, and the AsType variants also throw if the
    // view has a different class. The quoted text names the field in that error.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.change_photo, "field 'changePhoto' and method 'onViewClicked'");
    target.changePhoto = Utils.castView(view, R.id.change_photo, "field 'changePhoto'", RelativeLayout.class);
    changePhotoView = view;
    // The debouncing listener suppresses a rapid second click, so one tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.changeName = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'changeName'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.companylayout = Utils.findRequiredViewAsType(source, R.id.companylayout, "field 'companylayout'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.phonelayout = Utils.findRequiredViewAsType(source, R.id.phonelayout, "field 'phonelayout'", LinearLayout.class);
    target.addCardIdPhoto = Utils.findRequiredViewAsType(source, R.id.add_cardIdPhoto, "field 'addCardIdPhoto'", ImageView.class);
    // The licence row is routed the same way; onViewClicked tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.cardPhoneLayout, "field 'cardPhoneLayout' and method 'onViewClicked'");
    target.cardPhoneLayout = Utils.castView(view, R.id.cardPhoneLayout, "field 'cardPhoneLayout'", LinearLayout.class);
    cardPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jobname = Utils.findRequiredViewAsType(source, R.id.jobname, "field 'jobname'", EditText.class);
    target.joblayout = Utils.findRequiredViewAsType(source, R.id.joblayout, "field 'joblayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onViewClicked'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    target.photosLayout = Utils.findRequiredViewAsType(source, R.id.photosLayout, "field 'photosLayout'", LinearLayout.class);
    // The submit button uses the same handler, so a debounced double tap cannot send the request
    // twice in quick succession.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The keyboard overlay is both a bound field and a click target that hides the keyboard.
    view = Utils.findRequiredView(source, R.id.hideshow, "field 'hideshow' and method 'onViewClicked'");
    target.hideshow = Utils.castView(view, R.id.hideshow, "field 'hideshow'", LinearLayout.class);
    hideshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.tvcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvcardNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.more = null;
    target.avatar = null;
    target.changePhoto = null;
    target.name = null;
    target.changeName = null;
    target.company = null;
    target.companylayout = null;
    target.number = null;
    target.phonelayout = null;
    target.addCardIdPhoto = null;
    target.cardPhoneLayout = null;
    target.jobname = null;
    target.joblayout = null;
    target.addPhoto = null;
    target.photos = null;
    target.photosLayout = null;
    target.submit = null;
    target.hideshow = null;
    target.keyboardView = null;
    target.tvcardNumber = null;

    // Removing the listeners drops the references that the click handlers hold to the activity.
    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
    cardPhoneLayoutView.setOnClickListener(null);
    cardPhoneLayoutView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    hideshowView.setOnClickListener(null);
    hideshowView = null;

    super.unbind();
  }
}
