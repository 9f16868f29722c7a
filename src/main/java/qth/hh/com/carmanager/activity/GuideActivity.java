/*
 * Shows a three-page image guide in a ViewPager. When the adapter reports a click, it sends the
 * user to the next screen based on login state and user type, then closes itself. initView builds
 * the page list and wires up the click handler. The stored UsersBean is read at click time, not
 * when the screen starts.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.GuidesAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.UsersBean;

public class GuideActivity extends BaseActivity {
    private GuidesAdapter adapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.dots)
    LinearLayout linearLayout;
    UsersBean usersBean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Pages appear in insertion order, guide then guide2 then guide3, and are passed to
        // GuidesAdapter as drawable resource ids.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.guide);
        list.add(R.mipmap.guide2);
        list.add(R.mipmap.guide3);
        adapter = new GuidesAdapter(this,list);
        adapter.setOnItemClickListener(new GuidesAdapter.onItemClick() {
            @Override
            public void click() {
                // Read here rather than in initView so the click uses whatever user is stored at
                // that moment.
                usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
                if (usersBean == null) {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                }else {
                    // Only a customer whose profile isn't full goes to CommitUserInfoActivity,
                    // with the bean attached as the "usersBean" extra. A full customer or any
                    // other user type falls through to the sender check.
                    if (!usersBean.isIsFull()&&usersBean.getUser().getUserType() == CodeManager.CUSTOMER) {
                        Intent intent = new Intent(GuideActivity.this, CommitUserInfoActivity.class);
                        intent.putExtra("usersBean",usersBean);
                        startActivity(intent);
                    }else {
                        // Example: a sender always reaches SenderActivity whatever isIsFull
                        // returns, because the first test requires a customer. Every non-sender
                        // reaching this branch goes to StartActivity.
                        if (usersBean.getUser().getUserType() == CodeManager.SENDER){
                            startActivity(new Intent(GuideActivity.this, SenderActivity.class));
                        }else {
                            startActivity(new Intent(GuideActivity.this, StartActivity.class));
                        }
                    }
                }
                // Runs on every branch, including the login case, so the guide leaves the back
                // stack and back never returns to it.
                GuideActivity.this.finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }

}
