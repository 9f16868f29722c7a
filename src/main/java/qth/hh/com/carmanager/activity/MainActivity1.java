/*
 * Shows the signed-in user's profile page: a header whose contents depend on the user's role, a
 * four-row menu list, and buttons for advice, profile editing, station switching and logging out.
 * The user comes from the application-wide UsersBean, which getData reads into the usersBean field
 * and sends to one of the role-specific layout methods. When a UserChangeEvent arrives, updateInfo
 * fetches fresh user data with the stored token. It saves that data to preferences and the
 * application, then posts to the handler so getData redraws the header on the main thread. Logging
 * out clears the same stored bean and application user before returning to the login screen.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.TitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.StatusBarUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class MainActivity1 extends BaseActivity {

    @BindView(R.id.icon)
    GlideImageView icon;
    @BindView(R.id.toolbar_avatar)
    GlideImageView toolbarAvatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.nickname)
    ButtonBarLayout nickname;
    @BindView(R.id.relationship_fans)
    TextView relationshipFans;
    @BindView(R.id.relationship_attention)
    TextView relationshipAttention;
    @BindView(R.id.type)
    ButtonBarLayout type;
    @BindView(R.id.edit)
    GlideImageView edit;
    @BindView(R.id.panel_lyt)
    RelativeLayout panelLyt;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toggel_station)
    ButtonBarLayout toggelStation;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.buttonBarLayout0)
    ButtonBarLayout buttonBarLayout0;
    @BindView(R.id.advice)
    TextView advice;
    @BindView(R.id.login_out)
    ButtonBarLayout loginOut;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.fade_view)
    View fadeview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tstationName)
    TextView tStationName;
    @BindView(R.id.staffLayout)
    LinearLayout staffLayout;
    @BindView(R.id.customlayout)
    LinearLayout customLayout;
    @BindView(R.id.stafftype)
    TextView stafftype;
    @BindView(R.id.staffphone)
    TextView staffphone;
    @BindView(R.id.stationName)
    TextView stationName;
    @BindView(R.id.staffname)
    TextView staffname;
    /**
     * Built on the first logout tap and reused afterwards, so the same popup and its click
     * listeners serve every later tap.
     */
    CommonPopupWindow commonPopupWindow;


    /**
     * Snapshot of the application-wide user, refreshed by getData; each layout method and the
     * token lookup in updateInfo read it.
     */
    UsersBean usersBean;

    private LinearLayoutManager mLinearLayoutManager;

    private BaseQuickAdapter adapter;
    /**
     * titles and res are paired by index, so both arrays must have the same length, and their
     * order fixes the list positions handled in the item click switch.
     */
    private static final String[] titles = {"我的结算单", "客户管理", "推荐客户", "设置"};
    private static final int[] res = {R.mipmap.bill_list, R.mipmap.custom_manage, R.mipmap.share, R.mipmap.setting};

    private WebServer webServer;

    /**
     * Half of the refresh header's pull distance, used as the parallax image's vertical shift.
     */
    private int mOffset = 0;
    private int mScrollY = 0;

    // Reloads the user view on the main thread after the user info was refreshed
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0)
                getData();
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_bak;
    }

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        EventBus.getDefault().register(this);
        webServer = new WebServer(this);

        // Posted so the change runs once fadeview is attached and has layout params; the cast
        // means fadeview's parent must be a LinearLayout, and its height is set to the value from
        // getStateBar3.
        fadeview.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) fadeview.getLayoutParams();
                params.height = getStateBar3();
                fadeview.setLayoutParams(params);
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Nothing is reloaded here; the spinner simply closes after a 3000 ms delay.
                refreshLayout.finishRefresh(3 * 1000);
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                // Example: a 200 px pull gives mOffset 100, and with mScrollY at 0 the parallax
                // image moves down 100 px, so the image follows the header at half speed;
                // releasing runs the same formula as the offset shrinks.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }

        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0f, Color.parseColor("#e6e6e6")));
        // Each row shows a TitleBean's name and uses its drawable as the icon's background; the
        // rows come from initSettinMenu.
        list.setAdapter(adapter = new BaseQuickAdapter<TitleBean, BaseViewHolder>(R.layout.item_setting) {
            @Override
            protected void convert(BaseViewHolder helper, TitleBean item) {
                helper.setText(R.id.txt, item.getName());
                helper.setBackgroundRes(R.id.icon, item.getRes());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of titles: 1, 2 and 3 open the customer management,
                // share and settings screens, while 0 and any other position start nothing.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        Intent intent = new Intent(MainActivity1.this, CustomManageActivity.class);
                        startActivity(intent);
                        break;

                    case 2:
                        Intent intent1 = new Intent(MainActivity1.this, ShareActivity.class);
                        startActivity(intent1);
                        break;
                    case 3:
                        Intent intent2 = new Intent(MainActivity1.this, SettingActivity.class);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });

        initSettinMenu();

    }

    /**
     * Builds one TitleBean per entry of titles, taking the icon with the same index from res, and
     * replaces the adapter's data with that list.
     */
    private void initSettinMenu() {
        List<TitleBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TitleBean bean = new TitleBean();
            bean.setName(titles[i]);
            bean.setRes(res[i]);
            list.add(bean);
        }

        adapter.setNewData(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity gets no more
        // UserChangeEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getData() {
        // With no user in the application the screen can show nothing, so it closes instead.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null) {
            finish();
            return;
        }

        // Visitors get a fixed placeholder header; every other user type goes to loadData, which
        // picks a layout by role.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            loadVistor();
        } else {
            Logger.e("当前角色" + usersBean.getUser().getUserType());
            loadData();
        }
    }

    private void loadVistor() {
        // Shows the customer-style panel filled with fixed visitor text and the default avatar
        // instead of server data; the station buttons end up hidden because the later GONE calls
        // override the earlier VISIBLE ones.
        edit.setVisibility(View.GONE);
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.user);
        staffLayout.setVisibility(View.GONE);
        customLayout.setVisibility(View.VISIBLE);
        username.setText("游客");
        relationshipAttention.setText("18888888888");
        relationshipFans.setText("示例单位");
        name.setText("游客：" + "游客身份");
        buttonBarLayout.setVisibility(View.GONE);
        toggelStation.setVisibility(View.GONE);
        stafftype.setText("游客");
        avatar.getImageLoader().load(R.mipmap.user_default_icon, R.mipmap.user_default_icon, new CircleTransformation());
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; a message equal to "USERINFOUPDATE"
     * passes true and any other message passes false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        if (event.getMsg().equals("USERINFOUPDATE"))
            updateInfo(true);
        else
            updateInfo(false);
    }


    private void updateInfo(boolean isUpdateStation) {
        HashMap<String, String> map = new HashMap<>();
        // Without a loaded user an empty token is sent.
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.updateUserInfo(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The user object is read from the response's "Model1" node and parsed with Gson
                // into a UserBean that replaces only the user part of usersBean, so the token and
                // site name are kept.
                String s = FastJsonUtil.getNoteString(response, "Model1");

                UsersBean.UserBean bean = new Gson().fromJson(s, UsersBean.UserBean.class);
                usersBean.setUser(bean);
                // Stored under "USERBEAN", the same key loginout removes, and set on the
                // application, so later getData calls and other screens read the new data.
                SharedPreferencesUtil.putBean(MainActivity1.this.getApplicationContext(), "USERBEAN", usersBean);
                BaseApplication.getApp().setUsersBean(usersBean);
                // Sends the reload to the main thread, since this callback may not run there.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void loadData() {
        // A type that matches none of the three roles leaves the header as it is.
        if (usersBean.getUser().getUserType() == CodeManager.CUSTOMER) {
            loadCustomerLayout();
        } else if (usersBean.getUser().getUserType() == CodeManager.STAFF) {
            loadStaffLayout();
        } else if (usersBean.getUser().getUserType() == CodeManager.CAPTAIN) {
            loadCaptainLayout();
        }
    }

    /**
     * Same as loadStaffLayout apart from the badge icon, the role label and the default avatar;
     * both show the staff panel with name, phone and site name and leave the station switch
     * visible.
     */
    private void loadCaptainLayout() {
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.capital);
        staffLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        name.setText("站长：" + usersBean.getUser().getUserName());
        staffname.setText(usersBean.getUser().getUserName());
        staffphone.setText(usersBean.getUser().getMobilePhone());
        stationName.setText(usersBean.getSiteName());
        tStationName.setText(usersBean.getSiteName());
        stafftype.setText("站长");
        avatar.loadCircle(usersBean.getUser().getUserImage(), R.mipmap.capital_default_icon);
    }

    private void loadStaffLayout() {
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.staff);
        staffLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        name.setText("staff：" + usersBean.getUser().getUserName());
        staffname.setText(usersBean.getUser().getUserName());
        staffphone.setText(usersBean.getUser().getMobilePhone());
        stationName.setText(usersBean.getSiteName());
        tStationName.setText(usersBean.getSiteName());
        stafftype.setText("staff");
        avatar.loadCircle(usersBean.getUser().getUserImage(), R.mipmap.staff_default_icon);
    }

    /**
     * Customers see the customer panel with name, phone and company and have the station-switch
     * controls hidden; their avatar falls back to the user default icon.
     */
    private void loadCustomerLayout() {
        toggelStation.setVisibility(View.GONE);
        buttonBarLayout.setVisibility(View.GONE);
        icon.setBackgroundResource(R.mipmap.user);
        customLayout.setVisibility(View.VISIBLE);
        staffLayout.setVisibility(View.GONE);
        name.setText(usersBean.getUser().getUserName());
        username.setText(usersBean.getUser().getUserName());
        relationshipAttention.setText(usersBean.getUser().getMobilePhone());
        relationshipFans.setText(usersBean.getUser().getCompanyName());

        avatar.loadCircle(usersBean.getUser().getUserImage(), R.mipmap.user_default_icon);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BackgroundLibrary must install its inflater hook before any layout is inflated, so
        // inject precedes super.onCreate; ButterKnife.bind comes after it so the bound views
        // exist.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.e(BaseApplication.getApp().getUsersBean().toString());

    }

    @OnClick({R.id.advice, R.id.type, R.id.nickname, R.id.login_out, R.id.toggel_station, R.id.buttonBarLayout, R.id.avatar})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.advice:
                intent = new Intent(this, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.avatar:
            case R.id.nickname:
                // Visitors have no profile to edit, so avatar and nickname taps do nothing for
                // them; the type row opens the profile screen without this check.
                if (usersBean.getUser().getUserType() == CodeManager.VISTOR) return;
                intent = new Intent(this, UserInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.type:
                intent = new Intent(this, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out:
                loginout();
                break;
            case R.id.toggel_station:
            case R.id.buttonBarLayout:
                intent = new Intent(this, ChangeStationActivity.class);
                startActivity(intent);
                break;

        }
    }

    private void loginout() {
        // The popup is created only on the first call; its two child buttons are wired once in
        // getChildView.
        if (commonPopupWindow == null)
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setAnimationStyle(R.style.load_pop_style)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(false)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(R.layout.login_out)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            // item1 only closes the popup, leaving the session intact.
                            view.findViewById(R.id.item1).setOnClickListener((v) -> {
                                commonPopupWindow.dismiss();
                            });
                            view.findViewById(R.id.item0).setOnClickListener((v) -> {
                                commonPopupWindow.dismiss();
                                // Confirming removes the stored user and clears the application's
                                // copy before opening the login screen and finishing this
                                // activity, so a later getData on any screen finds no user.
                                SharedPreferencesUtil.remove(getApplicationContext(), "USERBEAN");
                                BaseApplication.getApp().setUsersBean(null);
                                startActivity(new Intent(MainActivity1.this, LoginActivity.class));
                                finish();
                            });
                        }
                    })
                    .create();
        // Showing is skipped while the popup is already visible, so repeated taps do not stack it;
        // it is centred over the whole window.
        if (commonPopupWindow != null && !commonPopupWindow.isShowing()) {
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
