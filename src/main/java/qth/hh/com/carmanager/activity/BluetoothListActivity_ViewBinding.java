/*
 * Looks up the Bluetooth list screen's title bar, list headers, both device lists and the connect
 * button under a root view and assigns them to the activity's fields, with the base binding run
 * first. No click listeners are attached here, so unbind only clears the fields, once, before the
 * base class unbinds.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class BluetoothListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BluetoothListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content has to be set before this
   * binding is created.
   */
  @UiThread
  public BluetoothListActivity_ViewBinding(BluetoothListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothListActivity_ViewBinding(BluetoothListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Any id missing from the layout makes construction throw with the quoted field name in the
    // message.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.pairedTxt = Utils.findRequiredViewAsType(source, R.id.pairedTxt, "field 'pairedTxt'", TextView.class);
    target.pairedList = Utils.findRequiredViewAsType(source, R.id.paired_list, "field 'pairedList'", RecyclerView.class);
    target.newTxt = Utils.findRequiredViewAsType(source, R.id.newTxt, "field 'newTxt'", TextView.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", RecyclerView.class);
    target.connectBt = Utils.findRequiredViewAsType(source, R.id.connect_bt, "field 'connectBt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BluetoothListActivity target = this.target;
    // Nulling the target before clearing fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.pairedTxt = null;
    target.pairedList = null;
    target.newTxt = null;
    target.newsList = null;
    target.connectBt = null;
    target.toolbar = null;

    // The base class unbinds after this subclass has released its own fields.
    super.unbind();
  }
}
