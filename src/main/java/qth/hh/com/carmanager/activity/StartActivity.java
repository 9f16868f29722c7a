/*
 * Builds the app's main screen: a four-page ViewPager of fragments kept in step with a bottom
 * navigation bar, whose fifth item opens RepairIndexActivity instead of a page. onCreate binds the
 * views and then calls initView. initView wires the bar and the pager through the TabFragment
 * enum, which maps menu ids to pager positions and caches one fragment per tab, and it also
 * requests the start-page image, downloading it when the stored name differs. Sticky BadageEvent
 * posts set or hide number badges on the first and fourth bar items, and Back must be pressed
 * twice within two seconds to finish.
 */
package qth.hh.com.carmanager.activity;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.AppManager;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.BadgeBean;
import qth.hh.com.carmanager.bean.SplashBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.BadageEvent;
import qth.hh.com.carmanager.fragment.fragment0;
import qth.hh.com.carmanager.fragment.fragment2;
import qth.hh.com.carmanager.fragment.fragment3;
import qth.hh.com.carmanager.fragment.fragmentTech;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.BottomNavigationViewHelper;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;

public class StartActivity extends FragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.hideshow)
    LinearLayout hideshow;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    private KeyboardUtil keyboardUtil;
    /**
     * qBadgeView1 badges the first bar item and qBadgeView2 the fourth; both are created in
     * initView and are bound again to their item view on each event.
     */
    private QBadgeView qBadgeView1, qBadgeView2;
    private BadgeBean badgeBean;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; it starts at 0, so
     * the first press always toasts.
     */
    private long exitTime = 0;
    private WebServer webServer;

    protected void initView() {
        qBadgeView1 = new QBadgeView(this);
        qBadgeView2 = new QBadgeView(this);
        // webServer must exist before getSplash runs, because getSplash sends its request through
        // it.
        webServer = new WebServer(this);
        getSplash();
        // A null tint list keeps the menu icons' own colours instead of tinting them with the
        // bar's colour list.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each of the four page tabs returns true, so the bar marks it selected; tab_five
                // only launches an activity and returns false, so the previously selected tab
                // stays highlighted.
                switch (item.getItemId()) {
                    case R.id.tab_one:
                    case R.id.tab_two:
                    case R.id.tab_three:
                    case R.id.tab_four:
                        // from maps the menu id to its enum constant, and that constant's ordinal
                        // is the pager position; for example, tab_three gives order, which is
                        // position 2.
                        TabFragment tab = TabFragment.from(item.getItemId());
                        viewPager.setCurrentItem(tab.ordinal(), false);
                        return true;
                    case R.id.tab_five:
                        Intent intent = new Intent(StartActivity.this, RepairIndexActivity.class);
                        startActivity(intent);
                        // Replaces the default window transition with the push-from-bottom pair
                        // for the screen just launched.
                        StartActivity.this.overridePendingTransition(
                                R.anim.push_bottom_in, R.anim.push_bottom_out);
                        break;
                }
                return false;
            }
        });
        // 禁用移动效果
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // The application must already hold a user here, because its user type is read without a
        // null check; that type decides the third menu item's title.
        if (CodeManager.CUSTOMER == usersBean.getUser().getUserType()) {
            bottomNavigationView.getMenu().getItem(2).setTitle("报修");
        } else {
            bottomNavigationView.getMenu().getItem(2).setTitle("接车");
        }
        // Returns the view with this id, which is the one ButterKnife has already bound.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // 预加载模式，默认为1，即预加载1页
        viewPager.setOffscreenPageLimit(4);
        // Cached fragments may still belong to an earlier StartActivity, so each one starts anew.
        TabFragment.onDestroy();
        // Positions 0 to 3 follow the enum's declaration order, so reordering TabFragment reorders
        // the pages and changes which menu id each position selects.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TabFragment.values().length;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager has no
                // fragment for that position yet; the enum then returns its cached instance or
                // creates a new one.
                return TabFragment.values()[position].fragment();
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step with swipes; selecting the item fires the selected
                // listener above, which sets the pager to the page it already shows.
                bottomNavigationView.setSelectedItemId(TabFragment.values()[position].menuId);
            }
        });
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                // Reselecting the current tab only logs; it neither scrolls nor reloads the page.
                Logger.e(item.getTitle() + "重复选中");
            }
        });
    }

    /**
     * 应用更新信息
     */
    private void updateInfo() {
        // Runs only once initView has loaded a user; the bean is then read again from the
        // application, so the token sent is the current one, or empty if the user has been
        // cleared.
        if (usersBean != null) {
            HashMap params = new HashMap<String, String>();
            usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
            params.put("Token", usersBean == null ? "" : usersBean.getToken());

            webServer.updateUserInfo(false, params, new ResultCallback() {
                @Override
                public void onError(String errString) {
                    LogUtil.d(errString);
                }

                @Override
                public void onSuccess(String jsonData) {
                    LogUtil.d(jsonData);
                    // The response replaces the user both in memory and in shared preferences
                    // under USERBEAN, so later reads see the refreshed data.
                    UsersBean usersBean = new Gson().fromJson(jsonData, UsersBean.class);
                    BaseApplication.getApp().setUsersBean(usersBean);
                    SharedPreferencesUtil.putBean(StartActivity.this, "USERBEAN", usersBean);

                }
            });
        }
    }

    /**
     * 显示badgenum数量,通过角标控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BadageEvent badageEvent) {
        // Because the subscription is sticky, the latest BadageEvent is delivered as soon as
        // onCreate registers. Only the messages orderNum and repairNum are handled; any other
        // message is ignored.
        if (badageEvent.getMessage().equals("orderNum")) {
            // 添加到tab1
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            View v = bottomNavigationMenuView.getChildAt(0);
            View icon = v.findViewById(R.id.navigation_bar_item_icon_view);
            int iconWidth = icon.getWidth();
            int navWidth = v.getWidth();
            // Horizontal badge offset from pixel widths: half the item width minus the icon width.
            // For example, a 180 px item with a 48 px icon gives 90 - 48 = 42. Both widths are 0
            // until the bar has been laid out.
            int xOffset = (navWidth / 2 - iconWidth);
            // A count of zero or below hides the badge with animation; any positive count shows it
            // in red with that number.
            if (badageEvent.BadgeNumber <= 0) {
                qBadgeView1.bindTarget(v).hide(true);
            } else {
                qBadgeView1.bindTarget(v)
                        .setGravityOffset(xOffset, 3, false)
                        .setBadgeBackgroundColor(Color.parseColor("#e60012"))
                        .setBadgeNumber(badageEvent.BadgeNumber);
            }
        } else if (badageEvent.getMessage().equals("repairNum")) {
            // 添加到tab4
            BottomNavigationMenuView bottomNavigationMenuView3 = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            // Child 3 is the fourth item view, and its offset is computed the same way as for the
            // first item.
            View v3 = bottomNavigationMenuView3.getChildAt(3);
            View icon3 = v3.findViewById(R.id.navigation_bar_item_icon_view);
            int iconWidth3 = icon3.getWidth();
            int navWidth3 = v3.getWidth();
            int xOffset3 = (navWidth3 / 2 - iconWidth3);
            if (badageEvent.BadgeNumber <= 0) {
                qBadgeView2.bindTarget(v3).hide(true);
            } else {
                qBadgeView2.bindTarget(v3)
                        .setGravityOffset(xOffset3, 3, false)
                        .setBadgeBackgroundColor(Color.parseColor("#e60012"))
                        .setBadgeNumber(badageEvent.BadgeNumber);
            }
        }
    }

    /**
     * Puts the four page tabs back to their default icons.
     */
    private void resetToDefaultIcon() {
        bottomNavigationView.getMenu().findItem(R.id.tab_one).setIcon(R.mipmap.home2);
        bottomNavigationView.getMenu().findItem(R.id.tab_two).setIcon(R.mipmap.appoint2);
        bottomNavigationView.getMenu().findItem(R.id.tab_three).setIcon(R.mipmap.order2);
        bottomNavigationView.getMenu().findItem(R.id.tab_four).setIcon(R.mipmap.icon41);
    }

    /**
     * Maps each page tab to its menu id and fragment class. Declaration order is the pager order,
     * so ordinal() also serves as the page position for the adapter and for both listeners in
     * initView.
     */
    private enum TabFragment {
        home(R.id.tab_one, fragment0.class),
        appoint(R.id.tab_two, fragmentTech.class),
        order(R.id.tab_three, fragment3.class),
        mine(R.id.tab_four, fragment2.class);

        private final int menuId;
        /**
         * Held in a static enum constant, so the instance outlives the activity; onDestroy() below
         * clears it before each StartActivity builds its pager.
         */
        private Fragment fragment;
        private final Class<? extends Fragment> clazz;

        TabFragment(int menuId, Class<? extends Fragment> clazz) {
            this.menuId = menuId;
            this.clazz = clazz;
        }

        public Fragment fragment() {
            if (this.fragment == null) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor; any failure
                    // is printed and replaced with an empty Fragment, so the pager still gets a
                    // page.
                    this.fragment = this.clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment = new Fragment();
                }
            }

            return this.fragment;
        }

        /**
         * Linear search over the constants; an id that matches none of them, such as tab_five,
         * falls back to home at position 0.
         */
        public static TabFragment from(int menuItemId) {
            for (TabFragment tab : TabFragment.values())
                if (tab.menuId == menuItemId) return tab;
            return home;
        }

        /**
         * Drops every cached fragment, so the next fragment() call builds a new one; fragments
         * already held by a FragmentManager are not touched.
         */
        public static void onDestroy() {
            for (TabFragment tabFragment : TabFragment.values()) {
                tabFragment.fragment = null;
            }
        }

    }

    /**
     * The signed-in user, read from the application in initView and read again in updateInfo.
     */
    private UsersBean usersBean;
    /**
     * The last parsed start-page response; its result is the image URL.
     */
    private SplashBean splashBean;
    private String splashImageName;

    /**
     * Rescales both the app's and this activity's display metrics so that 360 dp spans the screen
     * width. The first call saves the system density and scaled density and registers a callback
     * that refreshes the saved scaled density when the font scale changes. Every call then
     * recomputes the metrics from those saved values.
     */
    public void updateDensity() {
        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();// app的
        //初始化
        if (density == 0) {
            density = displayMetrics.density;
            scalldensity = displayMetrics.scaledDensity;// app的
            // 监听用户修改字体大小
            getApplication().registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // 字体大小
                    if (newConfig != null && newConfig.fontScale > 0) {
                        scalldensity = getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        //参照设计图的宽度设置尺寸（dp）设置
        final float targetDesity = displayMetrics.widthPixels / 360f;
        // Keeps the user's font scale: a saved density of 2.75 and scaled density of 3.3 give a
        // ratio of 1.2, so a target of 3.0 becomes a scaled density of 3.6.
        final float targetScallDentity = targetDesity * (scalldensity / density);// app的比例
        final int targetDesityDpi = (int) (160 * targetDesity);
        displayMetrics.density = targetDesity;
        displayMetrics.scaledDensity = targetScallDentity;
        displayMetrics.densityDpi = targetDesityDpi;

        // The activity's resource metrics get the same values, so views measured through this
        // activity use the new density as well.
        DisplayMetrics appDm = getResources().getDisplayMetrics();// activity的
        appDm.density = targetDesity;
        appDm.scaledDensity = targetScallDentity;
        appDm.densityDpi = targetDesityDpi;

    }

    /**
     * Zero until updateDensity first runs; after that it holds the system density from before any
     * override and serves as the base of the font-scale ratio.
     */
    private float density;
    private float scalldensity;

    //app启动页图片
    private void getSplash() {
        // Errors are ignored, so a failed request leaves the stored splash image as it is.
        webServer.getStartPageUrl(false, new ResultCallback() {
            @Override
            public void onError(String errString) {
            }

            @Override
            public void onSuccess(String jsonData) {
                splashBean = new Gson().fromJson(jsonData, SplashBean.class);
                splashImageName = BaseApplication.getApp().getSplashImageName();
                // A download starts when the stored name does not equal the file name at the end
                // of the returned URL. For example, a stored a.png and a URL ending in /img/b.png
                // downloads b.png.
                if (BaseApplication.getApp().getSplashImageName() == "" ||
                        !splashImageName.equals(getFileNameWithSuffix(splashBean.getResult()))) {
                    downSplashImage(splashBean.getResult());
                }
            }
        });

    }

    private void downSplashImage(String url) {
        // Saves the file into the external cache directory under the URL's last path segment. The
        // queue runs the request in the background and reports through the listener below, using 0
        // as the request's what value.
        DownloadRequest request = NoHttp.createDownloadRequest(url,
                getExternalCacheDir().getPath(),
                getFileNameWithSuffix(url), true, true);
        NoHttp.newDownloadQueue().add(0, request, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                LogUtil.d("开屏图片：" + getFileNameWithSuffix(filePath));
                // Only the file name is stored under SPLASH, and the directory is the external
                // cache directory used above. Errors and cancellations are ignored, so the stored
                // name changes only after a download finishes.
                SharedPreferencesUtil.put(StartActivity.this,
                        "SPLASH", getFileNameWithSuffix(filePath));
            }

            @Override
            public void onDownloadError(int what, Exception exception) {

            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    //获取文件名
    public String getFileNameWithSuffix(String pathandname) {
        // Returns the text after the last slash: /img/a.png gives a.png, and a trailing slash
        // gives an empty string. With no slash at all, it returns null.
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate and setContentView so that the inflation of activity_start
        // already goes through the library.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        setContentView(R.layout.activity_start);
        // Binding must follow setContentView, and initView must follow binding because it uses the
        // bound views.
        ButterKnife.bind(this);
        initView();
        // Registered after initView because a sticky BadageEvent can be delivered during register,
        // and onEvent needs the badge views that initView creates.
        EventBus.getDefault().register(this);
    }

    protected void loadData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听实体按键  实现点击两次返回退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按下的如果是BACK
            // For example, a first press at time t sets exitTime to t. A second press at t + 1500
            // finishes the activity, while one at t + 2500 toasts again.
            if (System.currentTimeMillis() - exitTime > 2000) {//2秒以上执行
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed in both cases, so the default Back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with AppManager.addActivity in onCreate.
        AppManager.finishActivity(this);
        // Unregisters after super.onDestroy; the cached tab fragments are cleared by the next StartActivity.
        EventBus.getDefault().unregister(this);
    }
}
