/*
 * Hosts three activities as pages of a ViewPager: a LocalActivityManager starts IndexActivity,
 * AppointActivity and MainActivity1, and the decor view of each becomes a page. A bottom
 * navigation bar and the pager select each other, with the chosen tab swapped to a yellow icon.
 * The host forwards resume, pause and destroy to the manager, and it passes activity results to
 * the shown page's activity when that activity implements OnTabActivityResultListener. Back must
 * be pressed twice within two seconds to finish.
 */
package qth.hh.com.carmanager.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.MyViewPageAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.OnTabActivityResultListener;
import qth.hh.com.carmanager.util.BottomNavigationViewHelper;

public class StartActivitybak extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Owns the embedded activities; getView uses it to start them, and the lifecycle overrides
     * forward to it.
     */
    private LocalActivityManager manager;
    private MyViewPageAdapter viewPageAdapter;
    // The embedded activities' ids in page order.
    private final List<String> pageIds = new ArrayList<>();

    /**
     * Time of the last Back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    protected void initView() {
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // All icons are reset to gray first, so only the chosen item ends up with
                        // its yellow icon. True is returned for every item, so the bar always
                        // marks it selected.
                        resetToDefaultIcon();
                        switch (item.getItemId()) {
                            case R.id.tab_one:
                                item.setIcon(R.mipmap.home_yellow);
                                viewPager.setCurrentItem(0, false);
                                break;
                            case R.id.tab_two:
                                item.setIcon(R.mipmap.yuan_yellow);
                                viewPager.setCurrentItem(1, false);
                                break;
                            case R.id.tab_three:
                                item.setIcon(R.mipmap.zq_yellow);
                                viewPager.setCurrentItem(2, false);
                                break;
                        }
                        return true;
                    }
                });

        // 禁用移动效果
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

        // A limit of 3 with three pages keeps every embedded activity's view attached.
        viewPager.setOffscreenPageLimit(3);

        AddActivitiesToViewPager();
        // Selecting the first item fires the selected listener above, which gives it the yellow
        // icon and shows page 0.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(0).getItemId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes menu item i belongs to page i, matching the switch above for the three
                // pages.
                bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(position).getItemId());
            }
        });

        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                Logger.e(item.getTitle() + "重复选中");
            }
        });
    }

    private void resetToDefaultIcon() {
        bottomNavigationView.getMenu().findItem(R.id.tab_one).setIcon(R.mipmap.home_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_two).setIcon(R.mipmap.yuan_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_three).setIcon(R.mipmap.zq_gray);
    }

    /**
     * Starts the three activities in a fixed order, collects their decor views as pages and
     * installs the adapter. One Intent is reused: each setClass and putExtra("id", n) replaces the
     * previous class and id before the next start, giving the ids 1, 2 and 3.
     */
    private void AddActivitiesToViewPager() {
        // 实例化一个List 加入要显示的界面
        List<View> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.setClass(this, IndexActivity.class);
        intent.putExtra("id", 1);
        list.add(getView("IndexActivity", intent));
        intent.setClass(this, AppointActivity.class);
        intent.putExtra("id", 2);
        list.add(getView("AppointActivity", intent));
        intent.setClass(this, MainActivity1.class);
        intent.putExtra("id", 3);
        list.add(getView("MainActivity1", intent));

        // 设置ViewPager适配器
        viewPageAdapter = new MyViewPageAdapter(list);
        viewPager.setAdapter(viewPageAdapter);
    }

    /**
     * Records the id before starting the activity, so pageIds and the page list keep the same
     * order. The id also keys the activity inside the manager.
     */
    private View getView(String id, Intent intent) {
        pageIds.add(id);
        return manager.startActivity(id, intent).getDecorView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and given the saved state before anything else; true selects single mode, which
        // keeps at most one embedded activity resumed.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after the host's own call, so the embedded activities follow the host's state.
        manager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the embedded activities are finishing along with
        // the host.
        manager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听实体按键  实现点击两次返回退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按下的如果是BACK
            // Same two-press rule as on the main screen: a second press within 2000 ms finishes
            // the activity.
            if (System.currentTimeMillis() - exitTime > 2000) {//2秒以上执行
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current pager position indexes pageIds to find the embedded activity on screen. The
        // result goes to that activity only if it implements OnTabActivityResultListener;
        // otherwise it is dropped.
        Activity activity = manager.getActivity(pageIds.get(viewPager.getCurrentItem()));
        if (activity instanceof OnTabActivityResultListener) {
            ((OnTabActivityResultListener) activity).onTabActivityResult(requestCode, resultCode, data);
        }
    }
}
