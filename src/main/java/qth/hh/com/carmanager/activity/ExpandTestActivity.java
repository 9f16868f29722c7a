/*
 * Screen that only supplies the activity_expand layout and leaves its view, load and data hooks
 * empty.
 */
package qth.hh.com.carmanager.activity;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;

public class ExpandTestActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_expand;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }
}
