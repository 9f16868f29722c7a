package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.fragment.ChildFragemnt;

/**
 * Home of the parts sender (user type 5): every parts order the sender may handle, newest first,
 * each opening the order screen; the gear opens the settings (with logout).
 */
public class SenderActivity extends BaseActivity {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setting)
    ImageView setting;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sender;
    }

    @Override
    protected void initView() {
        // The fade view is passed on as the status bar area.
        setFadeStatus(fadeView);
        // The "全部" page of the parts orders; a recreated activity gets its old page back.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, ChildFragemnt.newInstance("0")).commit();
        }
    }

    /**
     * Nothing is loaded here; the order list lives in the fragment added in initView.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.setting)
    public void onViewClicked(View view) {
        // Settings opens on top of this activity, so returning from it lands back on the order
        // list.
        startActivity(new Intent(this, SettingActivity.class));
    }
}
